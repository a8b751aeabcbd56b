/*
 * Click listener that finishes the push activity, reached through the fade-in listener that
 * created it.
 */
package unnamed;

import android.view.View;

// 点击后关闭页面
final class PushCloseClickListener implements View.OnClickListener {
    final PushFadeInAnimationListener fadeInListener;

    PushCloseClickListener(PushFadeInAnimationListener fadeInListener) {
        this.fadeInListener = fadeInListener;
    }

    @Override
    public final void onClick(View v) {
        fadeInListener.activity.finish();
    }
}

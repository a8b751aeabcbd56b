/*
 * Removes the touched view from the given container when a finger is lifted and saves true under
 * the tag in preferences. Before the removal it calls onDismissGuide on the shared helper from
 * AppBaseActivity, when one exists. It returns true for every event, so touches never pass
 * through.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tortemex.news2.activity.AppBaseActivity;

public final class PopupDismissTouchListener implements View.OnTouchListener {

    final ViewGroup container;
    final Activity activity;
    final String tag;

    public PopupDismissTouchListener(ViewGroup container, Activity activity,
            String tag) {
        this.container = container;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (container != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (AppBaseActivity.getSharedHelper() != null) {
                AppBaseActivity.getSharedHelper().onDismissGuide();
            }
            container.removeView(view);
            PreferenceUtil.saveValue(activity, tag, true);
        }
        return true;
    }
}

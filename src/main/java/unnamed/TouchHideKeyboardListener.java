/*
 * Hides the soft keyboard whenever the comment input area is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.SlideActivity;

/**
 *   <!-- 评论输入框的点击监听， 仅隐藏输入法且不消耗点击事件 -->
 *
 */
public final class TouchHideKeyboardListener implements View.OnTouchListener {

    final   SlideActivity activity;

    public TouchHideKeyboardListener( SlideActivity activity) {
		this.activity=activity;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        SlideActivity.hideKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the view's own click and focus handling
        // still run.
        return false;
    }
}

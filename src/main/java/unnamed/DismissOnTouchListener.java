/*
 * Removes the touched view from the given container when a finger is lifted and saves true in
 * preferences under the given tag. It returns true for every event, so no touch passes through to
 * views beneath it, including when the container is null.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class DismissOnTouchListener implements View.OnTouchListener {

    final ViewGroup container;
    final Activity activity;
    final String tag;

    public DismissOnTouchListener(ViewGroup container, Activity activity,
            String tag) {
        this.container = container;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (container != null && event.getAction() == MotionEvent.ACTION_UP) {
            container.removeView(view);
            PreferenceUtil.saveValue(activity, tag, true);
        }
        return true;
    }

}

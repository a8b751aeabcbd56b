/*
 * Watches touches on a detail-screen view, storing the Y position where a finger lifts and letting
 * the activity react when one comes down. It returns false on every path, so the event is never
 * consumed and the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.code.DetailCopyActivity;

public final class DetailTouchListener2 implements android.view.View.OnTouchListener
{
    final DetailCopyActivity activity;

    public DetailTouchListener2(DetailCopyActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        switch (motionEvent.getAction())
        {
        default:
            break;

        // 0 is MotionEvent.ACTION_DOWN. After onTouchDown, only when isTouchEnabled reports true
        // is the stored Y reset to 0 and onTouchEnd called.
        case 0: // '\0'
            DetailCopyActivity.onTouchDown(activity);
            if (DetailCopyActivity.isTouchEnabled(activity))
            {
                DetailCopyActivity.setTouchY(activity, 0);
                DetailCopyActivity.onTouchEnd(activity);
                return false;
            }
            break;

        // 1 is MotionEvent.ACTION_UP. The lift point's Y is truncated to an int, so 123.7 is
        // stored as 123.
        case 1: // '\001'
            DetailCopyActivity.setTouchY(activity, (int)motionEvent.getY());
            return false;
        }
        return false;
    }
}

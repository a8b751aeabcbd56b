/*
 * Touch handler on the beauty detail screen that tracks where a popup should appear. A press hides
 * the comment panel and, if a popup is showing, resets its offset and clears the showing flag. A
 * release stores the touch's y coordinate as the popup offset. It returns false, so the view still
 * handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class BeautyTouchListener implements View.OnTouchListener {

    final BeautyDetailAcitivty activity;

    public BeautyTouchListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            BeautyDetailAcitivty.setCommentPanelVisible(activity,false);
            if (BeautyDetailAcitivty.isPopupShowing(activity)) {
                BeautyDetailAcitivty.setPopupOffset(activity,0);
                BeautyDetailAcitivty.clearPopupShowing(activity);
            }
            break;
        case MotionEvent.ACTION_UP:
            BeautyDetailAcitivty.setPopupOffset(activity,(int) event.getY());
            break;
        default:
            break;
        }
        return false;
    }

}

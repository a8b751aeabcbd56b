/*
 * Feeds every touch on the comments screen to the activity's gesture detector and records where
 * the finger lifts. A press hides the keyboard and, if a popup is shown, resets the stored Y and
 * dismisses the popup; returning false leaves the event unconsumed by this listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsTouchListener implements View.OnTouchListener {
    public CommentsTouchListener(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        CommentsActivity.getGestureDetector(this.activity).onTouchEvent(paramMotionEvent);
            switch (paramMotionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    CommentsActivity.hideSoftInput(this.activity);
                    if (CommentsActivity.isPopupShown(this.activity)){
                        // Resetting Y to 0 before dismissing clears the previous lift position.
                        CommentsActivity.setTouchY(this.activity, 0);
                        CommentsActivity.dismissPopup(this.activity);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, the touch's screen Y is stored, truncated to int.
                    CommentsActivity.setTouchY(this.activity,
                            (int) paramMotionEvent.getRawY());
                    break;
                default:
                    break;
            }
        return false;
    }

    final CommentsActivity activity;
}

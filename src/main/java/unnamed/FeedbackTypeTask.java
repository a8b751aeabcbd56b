/*
 * Runnable that passes a feedback type from the JavaScript interface to the activity's toolbar
 * state. Values 1 to 4 each set the toolbar state of the same number, and any other value does
 * nothing.
 */
package unnamed;

import com.tortemex.news2.activity.FeedbackActivity.FeedbackInterface;
import com.tortemex.news2.activity.FeedbackActivity;

public final class FeedbackTypeTask implements Runnable {
    final FeedbackActivity.FeedbackInterface feedbackInterface;
    final int type;

    public FeedbackTypeTask(FeedbackActivity.FeedbackInterface feedbackInterface, int type) {
        this.feedbackInterface = feedbackInterface;
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 1 is tested apart from the chain below, but it matches none of 2 to 4, so each
        // value leads to at most one call.
        if (this.type == 1) {
            this.feedbackInterface.outer.setToolbarState(1);
        }

        if (this.type == 2) {
            this.feedbackInterface.outer.setToolbarState(2);
        } else if (this.type == 3) {
            this.feedbackInterface.outer.setToolbarState(3);
        } else if (this.type == 4) {
            this.feedbackInterface.outer.setToolbarState(4);
        }

    }
}

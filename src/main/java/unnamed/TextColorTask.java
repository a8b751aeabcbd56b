package unnamed;

import android.widget.TextView;

/**
 * Sets the greyed text color on the view.
 */
final class TextColorTask implements Runnable {
    final TextView view;

    TextColorTask(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Uses the same color value as ColorResetTask, so keep the two in step.
        this.view.setTextColor(-8088921);
    }
}

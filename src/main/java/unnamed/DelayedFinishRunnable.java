package unnamed;

import android.app.Activity;

/**
 * Closes the screen a moment after back is pressed, once the soft keyboard is down.
 */
public final class DelayedFinishRunnable implements Runnable {

    final Activity activity;

    public DelayedFinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}

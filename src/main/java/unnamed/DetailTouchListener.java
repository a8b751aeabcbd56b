/*
 * Touch listener that reports presses to the activity and records the finger's vertical position
 * when it lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailTouchListener implements View.OnTouchListener {

    final DetailActivity activity;

    public DetailTouchListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getAction is compared whole, so only ACTION_DOWN and ACTION_UP match; moves, cancels and
        // extra-pointer events are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DetailActivity.recordTouchDown(activity);
                if (DetailActivity.needsTouchReset(activity)) {
                    // When a reset is due, the stored Y is zeroed before onTouchReset runs.
                    DetailActivity.setTouchY(activity, 0);
                    DetailActivity.onTouchReset(activity);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The float Y is truncated, so 153.7 is stored as 153.
                DetailActivity.setTouchY(activity, (int) event.getY());
                break;
        }

        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}

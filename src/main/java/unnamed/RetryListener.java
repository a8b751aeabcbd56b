package unnamed;

import android.view.View;

/**
 * Called when the user taps the retry view of a screen whose loading failed.
 */
public interface RetryListener {

    void onRetry(View view);
}

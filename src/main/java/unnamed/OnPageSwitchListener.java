package unnamed;

import android.view.View;

/**
 * Told when a ViewFlow has switched to a page: its view and position.
 */
public interface OnPageSwitchListener {

    void onPageSwitched(View view, int position);
}

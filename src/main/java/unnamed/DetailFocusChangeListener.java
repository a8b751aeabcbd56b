/*
 * Calls the activity's onInputFocusLost whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailFocusChangeListener implements View.OnFocusChangeListener {
    final DetailActivity activity;

    public DetailFocusChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            DetailActivity.onInputFocusLost(this.activity);
        }
    }
}

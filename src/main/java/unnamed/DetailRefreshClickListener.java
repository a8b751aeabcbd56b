package unnamed;

import android.view.View;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailRefreshClickListener implements View.OnClickListener {
    public DetailRefreshClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    public final void onClick(View v) {
        // Hides the soft keyboard before opening the demo document, the same as the comments close
        // button.
        DetailActivity.hideSoftInput(this.activity);
        ExtensionIntentLauncher.openDemoDocument(this.activity);
    }

    final DetailActivity activity;
}

/*
 * Click handler that asks the collection activity to delete its selected entries, holding only a
 * reference to that activity.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CollectionActivity;

public final class CollectionActionClickListener implements View.OnClickListener {
    public CollectionActionClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        CollectionActivity.deleteSelected(this.activity);
    }

    final CollectionActivity activity;
}

/*
 * Click handler that refreshes the collection activity, but only once it has loaded and holds at
 * least one bean; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CollectionActivity;

public final class CollectionDeleteClickListener implements View.OnClickListener {
    public CollectionDeleteClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        if (!CollectionActivity.isLoaded(this.activity))
            return;
        if (CollectionActivity.getBeans(this.activity).size() == 0)
            return;
        CollectionActivity.refresh(this.activity);
    }

    final CollectionActivity activity;
}

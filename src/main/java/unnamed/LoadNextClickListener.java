/*
 * Click handler that asks its PagedLoader for the next page and ignores whether a load began.
 */
package unnamed;

import android.view.View;

public final class LoadNextClickListener implements View.OnClickListener {

    final PagedLoader pager;

    public LoadNextClickListener(PagedLoader pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {
        pager.loadNext();
    }
}

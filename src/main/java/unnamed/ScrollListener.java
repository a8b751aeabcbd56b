/*
 * Endless-scroll listener for the comment list. When the last row comes into view it asks for the
 * next page of comments, using the content of the parent ListSetupTask. It hides the footer again
 * once the end is out of view. All paging state (running flag, footer, page number, last page) is
 * read from and written to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.code.AbsListView;
import android.widget.code.DetailCopyActivity;

final class ScrollListener implements OnListScrollListener {
    final ListSetupTask parentTask;

    ScrollListener(ListSetupTask setuptask) {
        parentTask = setuptask;
    }

    @Override
    public final void onScroll(AbsListView absListView,
            int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        // Scroll events while the first row is position 0 do nothing, including the footer check
        // and the onCommentListScrolled call.
        if (firstVisibleItem != 0)
        {
            // Example: first 5, visible 10, total 15 means the end is reached, and a load starts
            // if no request is running, the footer is hidden and this is not the last page.
            if (firstVisibleItem + visibleItemCount == totalItemCount
                    && !DetailCopyActivity
                    .isCommentRequestRunning(parentTask.jsInterface.activity) && !DetailCopyActivity
                    .isFooterVisible(parentTask.jsInterface.activity) && !DetailCopyActivity
                    .isLastCommentPage(parentTask.jsInterface.activity))
            {
                try
                {
                    // The running flag is set before load, so scroll callbacks that arrive during
                    // the request skip this branch.
                    DetailCopyActivity
                    .markCommentRequestRunning(parentTask.jsInterface.activity);
                    DetailCopyActivity
                    .getFooterView(parentTask.jsInterface.activity).setVisibility(
                            View.VISIBLE);
                    DetailCopyActivity
                    .advanceCommentPage(parentTask.jsInterface.activity);
                    DetailCopyActivity
                    .getCommentLoader(parentTask.jsInterface.activity).load(
                            parentTask.content,
                            DetailCopyActivity
                            .getCommentParser(parentTask.jsInterface.activity),
                            parentTask.jsInterface.activity, false);
                }
                catch (Exception exception)
                {
                    // If an exception occurs it is only printed; the running flag and footer
                    // visibility set above stay as they are.
                    exception.printStackTrace();
                }
            }
            else if (DetailCopyActivity
                    .isFooterVisible(parentTask.jsInterface.activity)
                    && firstVisibleItem + visibleItemCount < totalItemCount)
            {
                // Example: first 5, visible 8, total 15 gives 13 < 15, so the end is out of view
                // and the visible footer is hidden.
                DetailCopyActivity.hideFooter(parentTask.jsInterface.activity);
            }
            DetailCopyActivity.onCommentListScrolled(parentTask.jsInterface.activity);
        }
    }

    @Override
    public final void onScrollStateChanged(
            AbsListView v, int stat)
    {

    }

}

/*
 * Runnable created from the activity's JavaScript interface that sets up the comment list, and its
 * behaviour depends on whether a content string was given. With empty content it creates the
 * comment adapter once, fills it with the activity's netizen and hot comments, attaches it to the
 * list view and refreshes it. With content it starts loading comments through the activity's
 * comment loader and installs a ScrollListener that reuses the same content to load later pages.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity;

public final class ListSetupTask implements Runnable
{
    final DetailCopyActivity.JsInterface jsInterface;
    
    final String content;
    
    public ListSetupTask(DetailCopyActivity.JsInterface netinterface,
            String s)
    {
        jsInterface = netinterface;
        content = s;
    }
    
    public final void run()
    {
        if (TextUtils.isEmpty(content))
        {
            // The adapter is built only the first time; later runs reuse it and only call
            // notifyDataSetChanged.
            if (DetailCopyActivity.getCommentAdapter(jsInterface.activity) == null)
            {
                DetailCopyActivity.setCommentAdapter(jsInterface.activity,
                        new CommentListAdapter(
                        jsInterface.activity, DetailCopyActivity
                                .getWebView(jsInterface.activity)));
                DetailCopyActivity.getCommentAdapter(jsInterface.activity)
                        .setHeaderVisible(true);
                DetailCopyActivity.getCommentAdapter(jsInterface.activity)
                        .setNetizenComments(DetailCopyActivity.getNetizenComments(jsInterface.activity));
                DetailCopyActivity.getCommentAdapter(jsInterface.activity)
                        .setHotComments(DetailCopyActivity.getHotComments(jsInterface.activity));
                DetailCopyActivity.getListView(jsInterface.activity)
                        .setAdapter(DetailCopyActivity.getCommentAdapter(jsInterface.activity));
            }
            // This runs whether or not the adapter was just created, so the list redraws from the
            // current comment lists.
            DetailCopyActivity.getCommentAdapter(jsInterface.activity)
                    .notifyDataSetChanged();
        }
        else
        {
            DetailCopyActivity.getCommentLoader(jsInterface.activity).load(
                    content, DetailCopyActivity.getCommentParser(jsInterface.activity),
                    jsInterface.activity, false);
            // The listener keeps this task so it can read content and the activity when it loads
            // the next page.
            DetailCopyActivity.getListView(jsInterface.activity)
                    .setOnScrollListener(new ScrollListener(this));
        }
    }
}

/*
 * Task run on the UI thread that pushes a title and content into the activity's web view through
 * WebViewJsHelper. The four-string constructor sets extraText, so run uses dispatchLoad with the
 * loading flag forced to true. The boolean constructor leaves extraText null, so run uses
 * loadResource with the flag it was given.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.widget.IfengWebView;

public final class WebViewUpdateTask implements Runnable
{
    final DetailCopyActivity activity;
    
    private String title;
    
    private String content;
    
    private boolean showLoading;
    
    private String extraText = null;
    
    public WebViewUpdateTask(DetailCopyActivity detailcopyactivity,
            String title, String content, String s1)
    {
        activity = detailcopyactivity;
        this.title = title;
        this.content = content;
        showLoading = true;
        extraText = s1;
    }
    
    public WebViewUpdateTask(DetailCopyActivity detailcopyactivity,
            String title, String content, boolean showLoading)
    {
        activity = detailcopyactivity;
        this.title = title;
        this.content = content;
        this.showLoading = showLoading;
    }
    
    @Override
    public final void run()
    {
        IfengWebView ifengwebview =
                DetailCopyActivity.getWebView(activity);
        // If the activity has no web view when the task runs, the update is dropped.
        if (ifengwebview != null) {
            if (extraText == null)
            {
                WebViewJsHelper.loadResource(ifengwebview, title, content,
                        showLoading);
            }
            else
            {
                WebViewJsHelper.dispatchLoad(ifengwebview, title, content,
                        true, extraText);
            }
        }
    }
}

/*
 * Fixed record of one sub-page to load, holding its title, URL and load mode; ContentLoader reads
 * it and passes the title on to WebViewUpdateTask.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

public final class CopyItem
{
    final DetailCopyActivity activity;
    
    public final String title;

    public final String url;

    // 载入方式，如 "forceLoad"
    public final String mode;
    
    public CopyItem(DetailCopyActivity detailcopyactivity, String title,
            String url, String mode)
    {
        activity = detailcopyactivity;
        this.title = title;
        this.url = url;
        this.mode = mode;
    }
}

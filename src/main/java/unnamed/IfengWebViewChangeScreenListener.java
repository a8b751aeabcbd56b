package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.tortemex.news2.widget.IfengWebView;

/**
 * Full-screen button of a page's in-line video: turns the page's activity to landscape, or back to
 * portrait when it is landscape already. The activity passes the change on to the web view.
 */
public final class IfengWebViewChangeScreenListener implements View.OnClickListener {
    final IfengWebView webView;

    public IfengWebViewChangeScreenListener(IfengWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) webView.getContext();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

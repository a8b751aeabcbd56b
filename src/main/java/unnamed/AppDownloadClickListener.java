/*
 * Starts an app download when a list item is clicked. onClick checks the network and downloads at
 * once on Wi-Fi. On other connections it first shows a dialog, whose DownloadConfirmListener calls
 * back into startDownload. startDownload hands the file name and URL to DownLoadAppService as
 * intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.service.DownLoadAppService;

final class AppDownloadClickListener implements View.OnClickListener {
    final Context context;
    final ChannelItemBean item;

    AppDownloadClickListener(Context context, ChannelItemBean item) {
        this.context = context;
        this.item = item;
    }

    /**
     * Does nothing unless the URL is http or https. The name comes from the apkname query
     * parameter, then the given title, then temp_ plus the current millis. For example, a URL
     * ending ?apkname=a.apk gives a.apk whatever the title.
     */
    final void startDownload(String downloadUrl, String title) {
        if (URLUtil.isHttpUrl(downloadUrl)
                || URLUtil.isHttpsUrl(downloadUrl)) {
            String downName = null;
            // A parse error is swallowed, so the title fallback applies.
            try {
                downName = Uri.parse(downloadUrl).getQueryParameter("apkname");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(downName)) {
                title = downName;
            }
            // If failed to get file name,generate one by system time.
            title = TextUtils.isEmpty(title) ? ("temp_" + System.currentTimeMillis()) : title;
            Intent downLoadIntent = new Intent(this.context, DownLoadAppService.class);
            downLoadIntent.putExtra("apkName", title);
            downLoadIntent.putExtra("downloadUrl", downloadUrl);
            this.context.startService(downLoadIntent);
        }
    }

    @Override
    public final void onClick(View v) {
        // With no connection, only a toast is shown and nothing is downloaded.
        if (!NetworkState.isConnected()) {
            Toast.makeText(this.context, R.string.str_netstate_no_connection, Toast.LENGTH_SHORT).show();
        } else if (NetworkState.isWifi()) {
            startDownload(this.item.getAppDownloadUrl(), this.item.getTitle());
        } else {
            // On a connection other than Wi-Fi, the download starts only from the dialog's
            // DownloadConfirmListener.
            DialogUtils.createDialog(
                    this.context,
                    this.context.getResources().getString(R.string.str_link_title),
                    this.context.getResources().getString(R.string.str_link_info),
                    this.context.getResources().getString(R.string.str_link_next),
                    this.context.getResources().getString(R.string.str_link_cancel),
                    new DownloadConfirmListener(this),
                    null);
        }
    }
}

/*
 * Sends the article to the app tapped in the chooser grid, then closes the chooser dialog.
 */
package unnamed;

import com.tortemex.news2.R;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

final class ShareAppClickListener implements AdapterView.OnItemClickListener {
    final ShareHelper helper;
    final Context context;
    final Dialog dialog;

    ShareAppClickListener(ShareHelper helper, Context context, Dialog dialog) {
        this.helper = helper;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Credit is added before the app opens, whether or not the user finishes the share there.
        helper.shareUtil.addShareCredit(helper.shareUtil.shareUrl);
        ResolveInfo item = (ResolveInfo) parent.getAdapter().getItem(position);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The explicit component targets exactly the tapped activity instead of letting the system
        // choose.
        share.setComponent(new ComponentName(item.activityInfo.packageName, item.activityInfo.name));
        share.setType("text/plain");
        // The text is the title, a space and the URL, followed directly by the share_app_sharefrom
        // string with no separator.
        share.putExtra(Intent.EXTRA_TEXT, helper.shareUtil.title + " " + helper.shareUtil.shareUrl
                + context.getString(R.string.share_app_sharefrom));
        // NEW_TASK lets the launch work even when the context is not an Activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(share);
        dialog.dismiss();
    }
}

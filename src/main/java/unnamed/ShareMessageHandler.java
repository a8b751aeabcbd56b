/*
 * Shows share-failure hints on the thread whose Looper this handler was created on. A message's
 * what field doubles as a string resource id. When it matches one of the eight listed uninstalled
 * or failed ids, a ShareHintPresenter is built with the stored context and given that id. Any
 * other message is ignored.
 */
package unnamed;

import com.tortemex.news2.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class ShareMessageHandler extends Handler {

    private Context context;

    public ShareMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case R.string.share_qq_uninstalled:
            case R.string.share_wb_uninstalled:
            case R.string.share_weixin_uninstalled:
            case R.string.share_yx_uninstalled:
            case R.string.share_wy_uninstalled:
            case R.string.share_renn_failed:
            case R.string.share_email_failed:
            case R.string.share_douban_failed:
                // A new presenter is created for each message, and the presenter receives the
                // resource id itself.
                new ShareHintPresenter(context).show(msg.what);
                break;
            default:
                break;
        }
    }

}

/*
 * Dispatches the action codes sent by the share dialog's option listeners to the matching
 * ShareHelper call or share-utility step. Codes 1, 2, 9 and 10 go through ShareHelper wrappers
 * that catch and report failures. Codes 0, 3 and 4 run on the caller's thread, 5 moves to a new
 * thread, and 6 is posted to a Handler. Code 7 opens a second dialog listing apps that accept
 * plain-text sends, and 8 copies the share URL. Codes outside 0 to 10 do nothing.
 */
package unnamed;

import com.tortemex.news2.R;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class ShareActionListener implements ShareActionCallback {
    final ShareHelper owner;
    final Context context;

    ShareActionListener(ShareHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onAction(int actionCode) {
        switch (actionCode) {
            case 0: // SINA
                owner.share();
                break;

            case 1: // WeChat friend
                // An empty array sets both shareTitle and shareSummary to null before the WeChat
                // share.
                owner.shareWithParams(true, new String[0]);
                break;

            case 2: // WeChat moments
                owner.shareWithParams(false, new String[0]);
                break;

            case 3: // Tencent weibo
                // Codes 3 and 4 call the utility directly, with no try/catch around them.
                owner.shareUtil.prepareShare();
                break;

            case 4: // QQ space
                owner.shareUtil.onStart();
                break;

            case 5: // QQ friend
                // onCancel then starts its own QqShareThread, so the QQ call runs on a second
                // background thread.
                new QqShareLauncher(owner).start();
                break;

            case 6: // SMS share
                // new Handler() binds to the calling thread's looper, which must exist. onError
                // runs there after this handler returns.
                new android.os.Handler().post(new SmsShareRunnable(owner));
                break;

            case 7: // More share
                final Dialog appDialog = new Dialog(context, R.style.OptionDialog);
                appDialog.show();
                appDialog.setCanceledOnTouchOutside(true);
                Window appDialogWindow = appDialog.getWindow();
                appDialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                appDialogWindow.setContentView(R.layout.view_dialog_app_option);
                new ScreenBrightnessMask(context).showMaskInWindow(appDialogWindow);
                appDialogWindow.setGravity(Gravity.BOTTOM);

                TextView appDialogTitleView = (TextView) appDialogWindow.findViewById(R.id.option_dialog_title);
                appDialogTitleView.setText(owner.shareUtil.title);
                GridView appGrid = (GridView) appDialogWindow.findViewById(R.id.share_app_grid);
                ShareAppAdapter adapter = new ShareAppAdapter(owner, context);
                new ArrayList();
                // Lists every activity that accepts a text/plain ACTION_SEND. The grid shows each
                // one's icon and label, and a tap sends the share text to that app.
                Intent intent = new Intent(Intent.ACTION_SEND, null);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("text/plain");
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> appInfoList = pm.queryIntentActivities(intent, 0);
                adapter.setItems(appInfoList);
                appGrid.setAdapter(adapter);
                appGrid.setOnItemClickListener(new ShareAppClickListener(owner, context, appDialog));
                View appDialogCancelButton = appDialogWindow.findViewById(R.id.option_dialog_cancel);
                appDialogCancelButton.setOnClickListener(new DismissClickListener(owner, appDialog));
                appDialog.show();
                break;

            case 8: // Copy link
                // Uses the android.content clipboard with ClipData when DeviceUtil2 reports
                // support, otherwise the older android.text clipboard. Both copy only the share
                // URL.
                if (DeviceUtil2.supportsNewClipboard()) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("分享地址", owner.shareUtil.shareUrl);
                    cm.setPrimaryClip(data);
                } else {
                    android.text.ClipboardManager cm = (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(owner.shareUtil.shareUrl);
                }
                // The toast shows after either branch finishes copying.
                Toast.makeText(context, R.string.share_message_clip_completed, Toast.LENGTH_SHORT).show();
                break;

            case 9: // Yixin share
                owner.shareWithErrorHandling(false);
                break;

            case 10: // Yixin share to contacts
                owner.shareWithErrorHandling(true);
                break;

        }
    }
}

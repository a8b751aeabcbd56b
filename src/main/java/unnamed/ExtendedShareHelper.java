/*
 * Builds the bottom-anchored multi-target share dialog for a ShareHelper. It inflates a fixed
 * layout into a full-width dialog window and wires each option view to a click listener. Each
 * listener receives this helper, the ShareActionCallback passed to createDialog and the dialog, so
 * a tap forwards an action code to the callback and then closes the dialog. The constructors only
 * pass their arguments on to ShareHelper, which picks the share utility. An SDK-level and
 * SMS-availability check decides whether one divider shows or a second divider takes over its
 * space.
 */
package unnamed;

import com.tortemex.news2.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

import java.util.ArrayList;

public final class ExtendedShareHelper extends ShareHelper {

    public ExtendedShareHelper(Context context, ShareMessageHandler handler, String shareUrl, String title,
            String content, ArrayList<String> thumbnailUrls, String shortUrl, StatisticPageType pageType) {
        super(context, handler, shareUrl, title, content, thumbnailUrls, shortUrl, pageType);
    }

    public ExtendedShareHelper(Context context, ShareMessageHandler handler, String shareUrl, String title,
        String content, ArrayList<String> thumbnailUrls, String shortUrl, StatisticPageType pageType, ArticleType articleType) {
        super(context, handler, shareUrl, title, content, thumbnailUrls, shortUrl, pageType, articleType);
    }

    // Records the given action as a statistics event
    static void runActionStatistics(StatisticRecordAction action) {
        new ActionStatistic.Builder().addType(action).builder().runStatistics();
    }

    /**
     * Shows the dialog first, then sizes, fills and bottom-aligns its window before looking up the
     * option views, and showShareDialog calls show again on the returned dialog. setContentView
     * must come before the findViewById calls below, since every lookup searches that layout. If
     * an id is missing, findViewById returns null and the later setOnClickListener throws.
     */
    @Override
    public final Dialog createDialog(Context context, final ShareActionCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.OptionDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialogWindow.setContentView(R.layout.view_dialog_multi_share);
        new ScreenBrightnessMask(context).showMaskInWindow(dialogWindow);
        dialogWindow.setGravity(Gravity.BOTTOM);

        TextView weibotxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_weibo);
        TextView yxtxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_yxfriend);
        TextView qzonetxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_qzone);
        TextView qqtxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_qq);
        TextView wechattxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_wechat);
        TextView tenxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_tenweibo);
        TextView cpurltxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_url);
        TextView sharemo = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_sharemoevernote);

        TextView smstxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_sms);
        TextView morattxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_share_more);
        View vline = (View) dialogWindow.findViewById(R.id.option1_line);
        TextView savetxt = (TextView) dialogWindow.findViewById(R.id.option_dialog_save);
        TextView cancel = (TextView) dialogWindow.findViewById(R.id.option_dialog_cancel);
        // 判断系统版本是否低于KITKAT
        int kitkat = Build.VERSION.SDK_INT >= 19 ? 1 : 0;
        // Below API level 19 the first divider stays visible only when some activity can handle
        // the SMS-view intent. From level 19 up it is always hidden.
        if (kitkat == 0) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            // 判断是否可以访问由 PackageManager 检索到的信息块
            if (DeviceUtil2.isIntentResolvable(smsIntent)) {
                vline.setVisibility(View.VISIBLE);
            } else {
                // Hiding the divider frees its part of the row, so the second divider's weight is
                // raised to 2 to fill it. The cast assumes that divider sits in a LinearLayout.
                vline.setVisibility(View.GONE);
                View vline2 = (View) dialogWindow.findViewById(R.id.option_dialog_dividline2);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vline2.getLayoutParams();
                params.weight = 2f;
                vline2.setLayoutParams(params);
            }
        } else {
            // Same layout change as the unresolvable-SMS branch: hide the first divider and give
            // the second a weight of 2.
            vline.setVisibility(View.GONE);
            View vline2 = (View) dialogWindow.findViewById(R.id.option_dialog_dividline2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vline2.getLayoutParams();
            params.weight = 2f;
            vline2.setLayoutParams(params);
        }
        // The Weibo option sends code 0, the more option code 10 and the SMS option code 9, as set
        // in the First, Third and Second listeners. The other listeners carry their own codes.
        weibotxt.setOnClickListener(new FirstOptionClickListener(this, callback, dialog));
        morattxt.setOnClickListener(new ThirdOptionClickListener(this, callback, dialog));
        wechattxt.setOnClickListener(new ShareMenuItem4Listener(this, callback, dialog));
        tenxt.setOnClickListener(new ShareMenuItem5Listener(this, callback, dialog));
        yxtxt.setOnClickListener(new ShareMenuItem1Listener(this, callback, dialog));
        qzonetxt.setOnClickListener(new ShareMenuItem2Listener(this, callback, dialog));
        sharemo.setOnClickListener(new ShareMenuSharemoListener(this, callback, dialog));
        cpurltxt.setOnClickListener(new ShareMenuCpurlListener(this, callback, dialog));
        savetxt.setOnClickListener(new ShareMenuItem6Listener(this, callback, dialog));
        qqtxt.setOnClickListener(new ShareMenuItem3Listener(this, callback, dialog));
        smstxt.setOnClickListener(new SecondOptionClickListener(this, callback, dialog));
        // Cancel only dismisses the dialog and sends no action code.
        cancel.setOnClickListener(new CancelOptionClickListener(this, dialog));
        return dialog;
    }
}

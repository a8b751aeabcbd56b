/*
 * Shares the given text once a login check passes. prepareLogin always runs first. If the user is
 * not logged in, the login dialog is dismissed, a toast is shown and nothing is shared. Otherwise
 * the text goes to ShareHelper2.share with an id parsed from the item info and a fixed image.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsShareLoginRunnable implements Runnable
{
    final String text;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsShareLoginRunnable(JsInterface jsInterface, String text)
    {
        this.jsInterface = jsInterface;
        this.text = text;
    }

    public final void run()
    {
        DetailCopyActivity.prepareLogin(jsInterface.activity);
        if (!DetailCopyActivity.isLoggedIn())
        {
            DetailCopyActivity.dismissLoginDialog(jsInterface.activity);
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f07011e, 0x7f070121);
            return;
        }
        int i;
        // The share type is 3 only when getIsactive returns 1, and 4 for any other value,
        // including 0.
        if (DetailCopyActivity.getItemInfoBean(jsInterface.activity).getIsactive() == 1)
            i = 3;
        else
            i = 4;
        ShareHelper2.share(DetailCopyActivity.getShareContext(jsInterface.activity), text, ShareHelper2.parseId(DetailCopyActivity.getItemInfoBean(jsInterface.activity).getIteminfo()), "http://img.example/a/2014/0611/defaultNewIcon.png", i);
    }
}

/*
 * Web view client for the ad detail screen that routes each navigated url and reports page
 * progress to the activity's handler. shouldOverrideUrlLoading tries its cases in order: a
 * user-center launch not yet marked from_shop, tel: links, the video-player scheme, non-network
 * urls, .mp4 or .3gp links, and finally the base client. Page start sends handler message 0, and a
 * load error sends message 1. For user-center launches, page finish reads share fields from the
 * page into a script bridge call.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.advertise.AdDetailActivity;

public final class AdDetailWebViewClient extends BaseWebViewClient {

    final AdDetailActivity adActivity;

    /**
     * The public constructor ignores its byte argument and only delegates here.
     */
    private AdDetailWebViewClient(AdDetailActivity activity) {
        super(activity);
        adActivity = activity;
    }

    public AdDetailWebViewClient(AdDetailActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The new screen is marked from_shop, so links inside it fail this check and load in place
        // instead of each opening yet another screen.
        if ("action.com.ifeng.news2.from_user_center".equals(adActivity.getIntent().getAction())
            && !"from_shop".equals(AdDetailActivity.getFromFlag(adActivity))) {
            Intent intent = new Intent(adActivity, AdDetailActivity.class);
            intent.setAction("action.com.ifeng.news2.from_user_center");
            intent.putExtra("URL", url);
            intent.putExtra("FLAG", "from_shop");
            adActivity.startActivity(intent);
            return true;
        }
        
        if (url != null && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // If no app can dial, the tel: url falls through to the non-network branch below,
            // which tries a generic ACTION_VIEW.
            if (DeviceUtil2.isIntentAvailable(intent)) {
                adActivity.startActivity(intent);
                return true;
            }
        }
        
        // Returning true with no action swallows these links, so the web view never tries to load
        // them.
        if (url != null && url.toLowerCase().startsWith("ifengvideoplayer")) {
            return true;
        }
        
        // Any failure to start the view intent, such as no app handling the scheme, is only
        // printed, and the url is still consumed by the final return true.
        if (!URLUtil.isNetworkUrl(url)) {
            try {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                adActivity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
            Intent intent = new Intent(adActivity.getApplicationContext(), PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle bundle = new Bundle();
            bundle.putString("path", url);
            intent.putExtras(bundle);
            adActivity.getApplicationContext().startActivity(intent);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Messages 0 here and 1 in onReceivedError are what the activity's handler acts on, so the
        // numbers must stay in step with that handler.
        AdDetailActivity.getHandler(adActivity).sendEmptyMessage(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // super runs first, so the base client's one-time thumbnail injection happens before the
        // share values are read.
        super.onPageFinished(view, url);
        if ("action.com.ifeng.news2.from_user_center".equals(adActivity.getIntent().getAction())) {
            // Each loadUrl runs in the page's global scope, so the variables set by these four
            // calls still exist for the fifth, which passes the url, description, title and
            // thumbnail to setUserCenterValues. They must keep this order. Only the thumbnail
            // lookup falls back to '' when its element is absent.
            view.loadUrl("javascript:var shareTitle=document.getElementById('ifeng_share_title').innerText");
            view.loadUrl("javascript:var shareDesc=document.getElementById('ifeng_share_description').innerText");
            view.loadUrl("javascript:var shareUrl=document.getElementById('ifeng_share_url').innerText");
            view.loadUrl("javascript:var shareThumb=document.getElementById('ifeng_share_thumbnail')?document.getElementById('ifeng_share_thumbnail').innerText:''");
            view.loadUrl("javascript:ifeng.setUserCenterValues(shareUrl, shareDesc, shareTitle,shareThumb)");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // After the base client sets the page flag, loading stops and the view is cleared so a
        // partial page is not left showing. Then message 1 goes out.
        view.stopLoading();
        view.clearView();
        AdDetailActivity.getHandler(adActivity).sendEmptyMessage(1);
    }

}

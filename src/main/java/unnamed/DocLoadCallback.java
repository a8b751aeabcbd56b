/*
 * Handles the load of an article document for the detail activity. onComplete validates the loaded
 * DocUnit and prepares it: invalid units are cleared from the request, load type 513 gets a fresh
 * expiry, and expired cached copies are deleted from the cache. In every kept case the body is
 * formatted for the current font size. onSuccess then pushes the document into the activity: it
 * builds the comment adapter on first use, fills the subscribe panel, may request reading credits
 * through CreditCallback2, stores the document fields, loads comments and reports a page view.
 * onFailure marks the load failed, cancels any loading dialog and shows the error view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.DocBody;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.util.UserCreditManager.CreditType;

import java.util.HashMap;
import java.util.Map;

public final class DocLoadCallback
  implements PageListener2<DocUnit>
{
  final DetailCopyActivity activity;

  public DocLoadCallback(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onComplete(DataRequest<?, ?, DocUnit> request)
  {
    if (request.getResult() == null)
      return;
    // A rejected document is cleared from the request rather than reported as a failure here.
    if (!DetailCopyActivity.isValidDocUnit(request.getResult()))
    {
      request.setResult(null);
      return;
    }
    // Type 513 skips the expiry check below and restamps the expiry from now instead.
    if (request.getLoadType() == 513)
    {
      // Document stays valid for 30 minutes
      request.getResult().getBody().setExpiredTime(1800000L + System.currentTimeMillis());
      FunctionActivity.FontSize fontSize = this.activity.getCurrentFontSize();
      request.getResult().getBody().formatText(fontSize);
      return;
    }
    // For other loads, an expired document is dropped from the cache. The current copy is still formatted
    // so it can be shown in the meantime.
    if (request.getResult().getBody().getExpiredTime() < System.currentTimeMillis())
      request.deleteCache();
    FunctionActivity.FontSize fontSize = this.activity.getCurrentFontSize();
    request.getResult().getBody().formatText(fontSize);
  }

  @Override
  public final void onFailure(DataRequest<?, ?, DocUnit> request)
  {
    DetailCopyActivity.markLoadFailed(this.activity);
    // The loading dialog may not exist, so it is cancelled only when present.
    if (DetailCopyActivity.getLoadingDialog(this.activity) != null)
      DetailCopyActivity.getLoadingDialog(this.activity).cancel();
    DetailCopyActivity.showErrorView(this.activity);
  }

  @Override
  public final void onSuccess(DataRequest<?, ?, DocUnit> request)
  {

	// The document id is set here before anything else and set again after the subscribe block.
	DetailCopyActivity.setDocumentId(this.activity, request.getResult().getDocumentIdfromMeta());

    if (DetailCopyActivity.getLoadingDialog(this.activity) != null)
      DetailCopyActivity.getLoadingDialog(this.activity).cancel();
    // The comment adapter is created only on the first successful load. It is wired to the web
    // view, the activity's netizen and hot comment lists, and the list view; later loads reuse it
    // and only show its header.
    if (DetailCopyActivity.getCommentAdapter(this.activity) == null)
    {
      DetailCopyActivity.setCommentAdapter(this.activity, new CommentListAdapter(this.activity, DetailCopyActivity.getWebView(this.activity)));
      DetailCopyActivity.getCommentAdapter(this.activity).setNetizenComments(DetailCopyActivity.getNetizenComments(this.activity));
      DetailCopyActivity.getCommentAdapter(this.activity).setHotComments(DetailCopyActivity.getHotComments(this.activity));
      DetailCopyActivity.getCommentListView(this.activity).setAdapter(DetailCopyActivity.getCommentAdapter(this.activity));
    }
    DetailCopyActivity.getCommentAdapter(this.activity).setHeaderVisible(true);
    // The top-level disclaimer is copied into the body only when it is non-empty and a body
    // exists.
    if ((!TextUtils.isEmpty(request.getResult().getDisclaimer())) && (request.getResult().getBody() != null))
      request.getResult().getBody().setDisclaimer(request.getResult().getDisclaimer());
    DetailCopyActivity.setDocUnit(this.activity, request.getResult());
    // This is read before the subscribe block. True means a credit for viewing subscribed news was
    // already granted (CreditCallback2 sets it on code 202), and that blocks a new request.
    boolean bool = PreferenceUtil.getBoolean(DetailCopyActivity.getCreditPrefContext(this.activity), "subScroeAddedKey", false);
    // With a subscribe entry, the subscribe view is shown (0 is View.VISIBLE), attached as the
    // list's panel, titled with the channel name and checked to match the current subscription
    // state.
    if (request.getResult().getBody().getSubscribe() != null)
    {
      DocBody.Subscribe subscribe = request.getResult().getBody().getSubscribe();
      this.activity.subscribeView.setVisibility(0);
      DetailCopyActivity.getCommentListView(this.activity).setPanel(this.activity.subscribeView);
      this.activity.subscribeTitle.setText(subscribe.getCatename());
      this.activity.subscribeTitle.setTextColor(this.activity.getResources().getColor(2131361805));
      this.activity.subscribeArea.setVisibility(0);
      boolean isSubscribed = SubscriptionManager.isSubscribed(subscribe.getCateid());
      this.activity.subscribeView.setChecked(isSubscribed);
      // Without a logo, both logo views are hidden (8 is View.GONE). Otherwise the logo bitmap is
      // queued on the app file cache to load into the logo view.
      if (TextUtils.isEmpty(subscribe.getLogo()))
      {
        this.activity.subscribeLogo.setVisibility(8);
        this.activity.subscribeLogoFrame.setVisibility(8);
      }
      else
      {
        this.activity.subscribeLogoFrame.setVisibility(0);
        IfengNewsApp.getFileCache().addRequest(new DataRequest(subscribe.getLogo(), this.activity.subscribeLogo, Bitmap.class, DetailCopyActivity.getLogoLoadParam(this.activity)));
      }
      String catecode = request.getResult().getBody().getSubscribe().getCateid();
      // Credits for reading a subscribed channel are requested once per channel
      if ((!PreferenceUtil.containsValue(DetailCopyActivity.getSubscribeRecordContext(this.activity), catecode)) && (!bool) && (SubscriptionManager.isSubscribed(catecode)))
      {
        DetailCopyActivity.getCreditAccountContext(this.activity);
        UserAccountPrefs.getSharedInstance();
        // The credit request needs a logged-in user. It carries the channel id as suid, and
        // CreditCallback2 gets the same id so a failure can clear that channel's record.
        if (UserAccountPrefs.isLoggedIn())
        {
          Map<String, String> cparams = new HashMap<String, String>();
          cparams.put("suid", catecode);
          UserCreditManager.sendUserCredit(DetailCopyActivity.getCreditContext(this.activity), new CreditCallback2(this, catecode), cparams, UserCreditManager.CreditType.addByViewSubscribeNews);
        }
      }
    }
    // The body must be non-null here, because these lines and the subscribe block dereference it
    // directly.
    DetailCopyActivity.setCommentsExt(this.activity, request.getResult().getBody().getCommentsExt());
    DetailCopyActivity.setDocumentId(this.activity, request.getResult().getDocumentIdfromMeta());
    DetailCopyActivity.setCommentsUrl(this.activity, request.getResult().getBody().getCommentsUrl());
    DetailCopyActivity.setDocTitle(this.activity, request.getResult().getBody().getTitle());
    DetailCopyActivity.setShareUrl(this.activity, request.getResult().getBody().getShareurl());
    if (request.getResult().getBody() != null)
      DetailCopyActivity.setThumbnail(this.activity, request.getResult().getBody().getThumbnail());
    DetailCopyActivity.onDocumentLoaded(this.activity);
    // Comments are loaded only when the stored document id passes the activity's validity check.
    if (DetailCopyActivity.isValidDocumentId(DetailCopyActivity.getDocumentId(this.activity)))
      DetailCopyActivity.loadComments(this.activity);
    // A page view is reported only when there is a page reference. For a subscribed channel the
    // channel id is reported, and a non-empty subscribe id replaces the reference with the
    // subscribe reference built from it. Otherwise the original reference and a null id are used.
    if (!TextUtils.isEmpty(DetailCopyActivity.getPageRef(this.activity)))
    {
      String subscribeReflog = DetailCopyActivity.getPageRef(this.activity);
      DocBody.Subscribe subscribe2 = request.getResult().getBody().getSubscribe();
      String id = null;
      if (subscribe2 != null)
      {
        id = subscribe2.getCateid();
        if (!TextUtils.isEmpty(subscribe2.getId()))
          subscribeReflog = StatisticUtil.getSubscribeRef(subscribe2.getId());
      }
      DetailCopyActivity.reportPageView(this.activity, subscribeReflog, id);
    }
  }
}

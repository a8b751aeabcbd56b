/*
 * Handles a loaded article document for the detail screen. onComplete works on the raw result: it
 * drops invalid documents, stamps or purges the cache by expiry, and formats the body text for the
 * current font size. onSuccess stores the document and its fields on the activity, builds the
 * comment adapter on first use and sets up the subscription header and logo. It may also request a
 * subscription-viewing credit through DetailCreditCallback and set statistics refs. onFailure
 * shows the error, cancels the load task and marks loading finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.DocBody;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 文档加载回调
 */
public final class DetailDocCallback implements PageListener2<DocUnit> {
    final DetailActivity activity;

    public DetailDocCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, DocUnit> dataRequest) {
        DocUnit docUnit = dataRequest.getResult();
        DetailActivity.setDocumentId(this.activity, docUnit.getDocumentIdfromMeta());
        // Any running load task is cancelled once the document has arrived.
        if (DetailActivity.getLoadTask(this.activity) != null) {
            DetailActivity.getLoadTask(this.activity).cancel();
        }
        // The adapter is created only once per activity and reused on later loads; it shares the
        // activity's netizen and hot comment lists and the web view.
        if (DetailActivity.getCommentAdapter(this.activity) == null) {
            DetailActivity.setCommentAdapter(this.activity, new CommentListAdapter(this.activity, DetailActivity.getWebView(this.activity)));
            DetailActivity.getCommentAdapter(this.activity).setNetizenComments(DetailActivity.getNetizenComments(this.activity));
            DetailActivity.getCommentAdapter(this.activity).setHotComments(DetailActivity.getHotComments(this.activity));
            DetailActivity.getListView(this.activity).setAdapter(DetailActivity.getCommentAdapter(this.activity));
        }
        DetailActivity.getCommentAdapter(this.activity).setHeaderVisible(true);
        // A unit-level disclaimer is copied into the body only when both exist; otherwise the body
        // keeps its own.
        if (!TextUtils.isEmpty(docUnit.getDisclaimer()) && docUnit.getBody() != null) {
            docUnit.getBody().setDisclaimer(docUnit.getDisclaimer());
        }
        DetailActivity.setDocUnit(this.activity, docUnit);
        // Read before the subscription block; once this flag is true, no further
        // subscription-viewing credit is requested.
        boolean hasCredited = PreferenceUtil.getBoolean(DetailActivity.getSubscribePrefContext(this.activity), "subScroeAddedKey", false);
        // The subscription toggle, name, container and logo are shown only for documents that
        // carry subscription data.
        if (docUnit.getBody().getSubscribe() != null) {
            DocBody.Subscribe subscribe = docUnit.getBody().getSubscribe();
            this.activity.subscribeToggle.setVisibility(View.VISIBLE);
            DetailActivity.getListView(this.activity).setPanel(this.activity.subscribeToggle);
            this.activity.subscribeName.setText(subscribe.getCatename());
            this.activity.subscribeName.setTextColor(this.activity.getResources().getColor(R.color.detail_source_color_new));
            this.activity.subscribeContainer.setVisibility(View.VISIBLE);
            // The toggle starts in the current subscription state of this category.
            boolean isSubscribed = SubscriptionManager.isSubscribed(subscribe.getCateid());
            this.activity.subscribeToggle.setChecked(isSubscribed);
            // With no logo URL, both the logo and its container are hidden. Otherwise the logo is
            // loaded as a Bitmap through the file cache under the activity's image tag.
            if (TextUtils.isEmpty(subscribe.getLogo())) {
                this.activity.subscribeLogo.setVisibility(View.GONE);
                this.activity.subscribeLogoContainer.setVisibility(View.GONE);
            } else {
                this.activity.subscribeLogoContainer.setVisibility(View.VISIBLE);
                IfengNewsApp.getFileCache().addImageRequest(
                        new DataRequest(subscribe.getLogo(), this.activity.subscribeLogo, Bitmap.class, DetailActivity.getImageTag(this.activity))
                );
            }
            String subscribeId = docUnit.getBody().getSubscribe().getCateid();
            // A credit is requested only when all three hold: the category has no saved credit
            // record, the subscribe credit flag is unset, and the user is subscribed. For example,
            // once DetailCreditCallback has saved a record for a category, later articles from it
            // skip this block.
            if (!PreferenceUtil.hasCreditRecord(DetailActivity.getSubscribeContext(this.activity), subscribeId)
                    && !hasCredited
                    && SubscriptionManager.isSubscribed(subscribeId)) {
                DetailActivity.prepareCreditCheck(this.activity);
                // When the user is not logged in, prepareCreditCheck still runs but no request is
                // sent.
                if (UserAccountPrefs.getSharedInstance().isLoggedIn()) {
                    Map<String, String> pairs = new HashMap<String, String>();
                    pairs.put("suid", subscribeId);
                    // The category id goes out as suid and is also handed to the callback so that
                    // a success saves the credit record for that id.
                    UserCreditManager.sendUserCredit(DetailActivity.getCreditContext(this.activity), new DetailCreditCallback(this, subscribeId), pairs, UserCreditManager.CreditType.addByViewSubscribeNews);
                }
            }
        }
        DetailActivity.setCommentsExt(this.activity, docUnit.getBody().getCommentsExt());
        DetailActivity.setDocumentId(this.activity, docUnit.getDocumentIdfromMeta());
        DetailActivity.setCommentsUrl(this.activity, docUnit.getBody().getCommentsUrl());
        DetailActivity.setDocTitle(this.activity, docUnit.getBody().getTitle());
        DetailActivity.setShareUrl(this.activity, docUnit.getBody().getShareurl());
        if (docUnit.getBody() != null) {
            DetailActivity.setThumbnail(this.activity, docUnit.getBody().getThumbnail());
        }
        // Called only after every document field above has been stored on the activity.
        DetailActivity.updateAfterLoad(this.activity);
        // Comments are refreshed only when needsRefresh accepts the current URL.
        if (DetailActivity.needsRefresh(DetailActivity.getCurrentUrl(this.activity))) {
            DetailActivity.refreshComments(this.activity);
        }
        // 统计
        if (!TextUtils.isEmpty(DetailActivity.getRefPage(this.activity))) {
            // The ref defaults to the referring page. For a subscription with a non-empty id it
            // becomes the subscription ref, and the category id is passed as the source; without a
            // subscription the source stays null.
            String refId = DetailActivity.getRefPage(this.activity);
            DocBody.Subscribe subscribe = docUnit.getBody().getSubscribe();
            String fromId = null;
            if (subscribe != null) {
                fromId = subscribe.getCateid();
                if (TextUtils.isEmpty(subscribe.getId())) {
                    refId = DetailActivity.getRefPage(this.activity);
                } else {
                    refId = StatisticUtil.getSubscriptionRef(subscribe.getId());
                }
            }
            DetailActivity.setStatisticsRef(this.activity, refId, fromId);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, DocUnit> dataRequest) {
        // The error is reported, the load task cancelled and loading marked finished, in that
        // order.
        DetailActivity.onLoadError(this.activity);
        if (DetailActivity.getLoadTask(this.activity) != null) {
            DetailActivity.getLoadTask(this.activity).cancel();
        }
        DetailActivity.onLoadFinished(this.activity);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, DocUnit> dataRequest) {
        // A null result is left as it is.
        if (dataRequest.getResult() != null) {
            // An invalid document is replaced by null, so the request carries no result
            // afterwards.
            if (!DetailActivity.isValidDoc(dataRequest.getResult())) {
                dataRequest.setResult(null);
            } else {
                FontSize fontSize;
                // Flag 513 stamps a new expiry 1,800,000 ms (30 minutes) from now. Otherwise, a
                // body whose expiry has passed has its cache entry deleted, though the document
                // itself is still formatted and kept.
                if (dataRequest.getFlag() == 513) {
                    dataRequest.getResult().getBody().setExpiredTime(System.currentTimeMillis() + 1800000);
                } else if (dataRequest.getResult().getBody().getExpiredTime() < System.currentTimeMillis()) {
                    /**
                     * 删除过期数据
                     */
                    dataRequest.deleteCache();
                }
                // Formatting uses the activity's font size at this moment, for both fresh and
                // cached documents.
                fontSize = this.activity.getFontSize();
                dataRequest.getResult().getBody().formatText(fontSize);
            }
        }
    }
}

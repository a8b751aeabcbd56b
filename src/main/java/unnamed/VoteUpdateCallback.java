/*
 * Handles the result of a support vote. On success it passes the returned data to the banner
 * callback for the side voted on and marks the activity as voted. A failure only logs in dev mode.
 * onComplete clears the result's data when its status is "0".
 */
package unnamed;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.view.SupportBannerView.SupportType;
import com.tortemex.news2.sport_live_new.view.SupportBannerView;
import com.tortemex.news2.vote.entity.VoteResult;

public final class VoteUpdateCallback implements PageListener2<VoteResult> {
    final SportLiveNewActivity activity;
    final SupportCallback voteBanner;
    final SupportBannerView.SupportType supportType;
    final String tag;

    public VoteUpdateCallback(SportLiveNewActivity activity, SupportCallback voteBanner,
                              SupportBannerView.SupportType supportType, String tag) {
        this.activity = activity;
        this.voteBanner = voteBanner;
        this.supportType = supportType;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, VoteResult> dataRequest) {
        // The banner receives the supportType given at construction together with the server's
        // data.
        this.voteBanner.onSupport(this.supportType,
                dataRequest.getResult().getData());
        SportLiveNewActivity.markSupportVoted(this.activity);
        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("toUpdateVote", "success", this.tag);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, VoteResult> dataRequest) {
        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("toUpdateVote", "fail", this.tag);
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, VoteResult> dataRequest) {
        // A status of "0" sets the result's data to null, so any later getData on this result
        // returns null.
        if ("0".equals(dataRequest.getResult().getStatus())) {
            dataRequest.getResult().setData(null);
        }
    }
}

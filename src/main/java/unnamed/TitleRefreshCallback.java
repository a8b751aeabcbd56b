/*
 * Handles a title reload that only updates the header's support counts from the result. The
 * activity's titleBean and the bound title stay untouched. Failures log in dev mode, and
 * onComplete does nothing.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;

public final class TitleRefreshCallback implements PageListener2<SportLiveNewTitleBean> {
    final SportLiveNewActivity activity;
    final String tag;

    public TitleRefreshCallback(SportLiveNewActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(
            DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
        // Only the support counts are taken from the new result; the header is not re-bound.
        this.activity.sportHeader.updateSupportCounts(dataRequest.getResult());

        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "success", this.tag);
        }

    }

    @Override
    public final void onFailure(
            DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "fail", this.tag);
        }
    }

    @Override
    public final void onComplete(
            DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
    }

}

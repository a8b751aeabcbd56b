/*
 * Binds a loaded title to the header without storing it on the activity or marking the title as
 * loaded, unlike TitleLoadCallback2. onComplete does nothing.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;

/**
 * Title listener that passes the result to the header's bindTitle. Failures only write a
 * dev-mode log.
 */
public final class TitleBindCallback implements PageListener2<SportLiveNewTitleBean> {
    final SportLiveNewActivity activity;
    /**
     * The tag only identifies this request in dev-mode log lines.
     */
    final String tag;

    public TitleBindCallback(SportLiveNewActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
        this.activity.sportHeader.bindTitle(dataRequest.getResult());

        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "success", this.tag);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
        // A failure leaves the header as it was.
        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "fail", this.tag);
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
    }

}

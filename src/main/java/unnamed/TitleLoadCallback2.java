/*
 * Handles a title load. On success it stores the title bean on the activity, binds it to the
 * header and marks the header's title as loaded. It then starts the ad image load and refreshes
 * the live fragment's adapter if that fragment exists. Failures only log in dev mode.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;

public final class TitleLoadCallback2 implements PageListener2<SportLiveNewTitleBean> {
    final SportLiveNewActivity activity;
    final String tag;

    public TitleLoadCallback2(SportLiveNewActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public final void onComplete(DataRequest<?, ?, SportLiveNewTitleBean> request) {
    }

    public final void onFailure(DataRequest<?, ?, SportLiveNewTitleBean> request) {

        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "fail", this.tag);
        }

    }

    public final void onSuccess(DataRequest<?, ?, SportLiveNewTitleBean> dataRequest) {
        // Stored on the activity because ShareChatClickListener later reads activity.titleBean for
        // the share title.
        this.activity.titleBean = dataRequest.getResult();
        this.activity.sportHeader.bindTitle(this.activity.titleBean);
        this.activity.sportHeader.setTitleLoaded(true);
        // The live page is found by the tag "live". If no fragment has that tag, the null check
        // below skips the refresh.
        SportLiveFragment localSportLiveFragment =
                (SportLiveFragment) this.activity.getSupportFragmentManager().findFragmentByTag("live");
        SportLiveNewActivity.loadAdvImage(this.activity);

        if (localSportLiveFragment != null) {
            localSportLiveFragment.refreshAdapter();
        }

        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("loadTitleData", "success", this.tag);
        }

    }

}

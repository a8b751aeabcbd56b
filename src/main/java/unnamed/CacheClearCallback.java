/*
 * Restores the settings screen's cache row after a cache-clear attempt ends: every outcome hides
 * the loading animation and shows the cache icon again, then sets the label according to the
 * outcome.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SettingActivity;

/**
* <!--清除缓存结果回调 -->
*/
public final class CacheClearCallback implements ResultCallback2 {
	final SettingActivity activity;
	public CacheClearCallback(SettingActivity activity) {
		this.activity=activity;
	}

	/**
	 * On success the label switches to the cache-cleared text.
	 */
	@Override
    public void onSuccess() {
    	SettingActivity.getLoadingGif(activity).setVisibility(View.GONE);
    	SettingActivity.getCacheIcon(activity).setVisibility(View.VISIBLE);
    	SettingActivity.getCacheLabel(activity).setText(R.string.clearing_cache_over);
    }

    /**
     * Failure resets the label to the plain cache text and also shows a failure tip with an
     * acknowledge button.
     */
    @Override
    public void onFailure() {
    	SettingActivity.getLoadingGif(activity).setVisibility(View.GONE);
    	SettingActivity.getCacheIcon(activity).setVisibility(View.VISIBLE);
    	SettingActivity.getCacheLabel(activity).setText(R.string.all_cache);
        SettingActivity.getConfigManager(activity).showTip(R.drawable.icon_comment_tip_fail,
                R.string.cache_clear_fail, R.string.i_see);
    }

    /**
     * Cancel resets the row like failure but shows no tip.
     */
    @Override
    public void onCancel() {
    	SettingActivity.getLoadingGif(activity).setVisibility(View.GONE);
    	SettingActivity.getCacheIcon(activity).setVisibility(View.VISIBLE);
    	SettingActivity.getCacheLabel(activity).setText(R.string.all_cache);
    }
}

/*
 * Supplies the two pages of the sport-live pager. Index 0 gets a new SportLiveFragment and any
 * other index a new SportLiveChatFragment, each with an empty argument bundle. getItem also begins
 * a fragment-manager transaction that adds the page under "live" or "chat", the tags other
 * callbacks look the fragments up by.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

public final class SportLivePagerAdapter extends FragmentPagerBase {
	final SportLiveNewActivity activity;

	public SportLivePagerAdapter(SportLiveNewActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	@SuppressLint("Recycle")
    public final Fragment getItem(int index)
    {
      Bundle localBundle = new Bundle();
      BaseListFragment2 localBaseListFragment = null;
      if (index == 0)
      {
          localBaseListFragment = (SportLiveFragment)Fragment.instantiate(SportLiveNewActivity.getBaseActivity(this.activity),
                  SportLiveFragment.class.getName(), localBundle);
      }
      else {
          SportLiveNewActivity sportActivity = SportLiveNewActivity.getContextActivity(this.activity);
          localBaseListFragment = (SportLiveChatFragment)Fragment.instantiate(sportActivity,
                  SportLiveChatFragment.class.getName(), localBundle);
      }
      if (index == 0) {
          this.activity.getSupportFragmentManager().beginTransaction().add(localBaseListFragment, "live");
      } else {
          this.activity.getSupportFragmentManager().beginTransaction().add(localBaseListFragment, "chat");
      }
      return localBaseListFragment;
    }

	@Override
	public final int getCount() {
		// Two pages, so only indices 0 and 1 are requested. Page 1 is the chat page that
		// SportLiveChatFragment checks for refreshing.
		return 2;
	}
}

/*
 * Pager adapter for two tabs, each a PhotoTextListFragment built with a "live_type" argument:
 * index 0 gets "live" and any other index gets "chat".
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class LiveTabsAdapter extends FragmentPagerBase {

    final PhotoTextNewActivity activity;

    public LiveTabsAdapter(PhotoTextNewActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int index) {
        Bundle args;
        PhotoTextListFragment fragment;

        args = new Bundle();
        // getCount returns 2, so only indexes 0 and 1 arrive here, and the else branch serves
        // index 1.
        if (index == 0) {
            args.putString("live_type", "live");
            fragment = (PhotoTextListFragment) Fragment.instantiate(activity, PhotoTextListFragment.class.getName(), args);
        } else {
            args.putString("live_type", "chat");
            fragment = (PhotoTextListFragment) Fragment.instantiate(activity, PhotoTextListFragment.class.getName(), args);
        }

        // Each new fragment is also added to the activity's FragmentManager, tagged "live" or
        // "chat".
        activity.fragmentManager.beginTransaction().add(fragment, args.getString("live_type"));
        return fragment;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages, matching the two branches in getItem.
        return 2;
    }

}

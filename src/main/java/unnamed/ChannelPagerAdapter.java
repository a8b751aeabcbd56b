/*
 * Pager adapter for the channel tabs that builds one fragment per entry of ApiUrls.orderChannels.
 * It keeps the fragments in a position-indexed list beside their saved instance states.
 * instantiateItem reuses a live fragment or creates one through getItem and queues it on a shared
 * pending transaction. destroyItem saves the fragment's state and queues its removal, and
 * finishUpdate commits the queued work. saveState and restoreState carry the states and fragments
 * across recreation under "states" and "f<position>", and setCurrentPage moves foreground request
 * priority to the newly selected channel.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.Fragment.SavedState;
import android.view.ViewGroup;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.fragment.RecommendChannelFragment;
import com.jaltavia.loader.Priority;

import java.util.ArrayList;

/**
 * 用于频道切换的Pager 
 * 
 */
public final class ChannelPagerAdapter extends FragmentPagerBase {
	/**
	 * Position setCurrentPage treats as the previous channel; it is updated only at the end of
	 * that method.
	 */
	private int currentPosition = 0;
	public final FragmentManager fragmentManager;
	/**
	 * Pending transaction shared by instantiateItem and destroyItem until finishUpdate commits it;
	 * null while none is open.
	 */
	private FragmentTransactionHelper curTransaction = null;
	/**
	 * Saved instance states by position, filled by destroyItem and restoreState. A null entry
	 * means nothing was saved for that slot.
	 */
	private ArrayList<SavedState> savedStates = new ArrayList<SavedState>();
	/**
	 * Live fragments by position, where null marks a destroyed or never-created slot. The list is
	 * padded with nulls before each set so the index is always in range.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private Context context;

	public ChannelPagerAdapter(final Context mContext, final FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
		this.context = mContext;
	}

	@Override
	@SuppressLint("Recycle")
	public Fragment getItem(final int position) {

		// Channel type is checked first, so a shortNews channel gets BeautyListFragment even if
		// its name matches a named tab. The named tabs come next, then the local flag, and finally
		// the plain ChannelFragment.
		final String channelName = ApiUrls.orderChannels.get(position).getChannelName();
		Bundle args = new Bundle();
		Channel channelData = ApiUrls.orderChannels.get(position);
		args.putParcelable("extra.com.ifeng.news.channel", channelData);
		Fragment fragment = null;
		if ("shortNews".equals(channelData.getType()) || "shortNewsFull".equals(channelData.getType())) {
			fragment = Fragment.instantiate(context, BeautyListFragment.class.getName(), args);
		} else if (context.getString(R.string.featured).equals(channelName)) {
			fragment = Fragment.instantiate(context, SpecialChannelFragment.class.getName(), args);
		} else if (context.getString(R.string.subscribe).equals(channelName)) {
			fragment = Fragment.instantiate(context, SubscribeChannelFragment.class.getName(), args);
		} else if (context.getString(R.string.tab_mymedia).equals(channelName)) {
			fragment = Fragment.instantiate(context, WeMediaChannelFragment.class.getName(), args);
		} else if (context.getString(R.string.tab_recommend).equals(channelName)) {
			fragment = Fragment.instantiate(context, RecommendChannelFragment.class.getName(), args);
		} else if ("local".equals(ApiUrls.orderChannels.get(position).getChannelFlag())) {
			fragment = Fragment.instantiate(context, LocalChannelFragment.class.getName(), args);
		} else {
			fragment = Fragment.instantiate(context, ChannelFragment.class.getName(), args);
		}

		// The cast assumes every created fragment extends BasePagedFragment; otherwise it throws
		// ClassCastException.
		BasePagedFragment pagedFragment = (BasePagedFragment) fragment;
		// The tab the pager currently shows loads with foreground priority; every other tab loads
		// with normal priority.
		pagedFragment.priority = (position == NewsMasterFragmentActivity.viewPager.getCurrentItem() ? DataRequest.FOREGROUND_PRIORITY : Priority.NORMAL);
		fragmentManager.beginTransaction().add(fragment, channelName);

		return fragment;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		Fragment findFragment;
		// A fragment already held for this slot is returned as is, without touching any
		// transaction.
		if (fragments.size() > position) {
			if ((findFragment = fragments.get(position)) != null) {
				return findFragment;
			}
		}

		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		final Fragment fragment = getItem(position);

		// State saved when this slot was last destroyed is applied to the new fragment before it
		// is added.
		if (savedStates.size() > position) {
			final SavedState fragmentSavedState = savedStates.get(position);
			if (fragmentSavedState != null) {
				fragment.setInitialSavedState(fragmentSavedState);
			}
		}

		// Pads with nulls; for example, size 2 and position 4 adds three nulls so that set(4)
		// works.
		while (fragments.size() <= position) {
			fragments.add(null);
		}

		fragments.set(position, fragment);
		curTransaction.add(container.getId(), fragment);

		return fragment;
	}

	@Override
	public void finishUpdate() {

		// Commits once per pager update and runs it immediately, so queued adds and removes take
		// effect before the pager continues.
		if (curTransaction != null) {
			curTransaction.commit();
			curTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public void restoreState(final Parcelable state, final ClassLoader loader) {
		if (state != null) {
			// The state is the Bundle built by saveState; its class loader is set so the stored
			// SavedState objects can be read back.
			final Bundle bundle = (Bundle) state;
			bundle.setClassLoader(loader);

			Parcelable[] parcelables = bundle.getParcelableArray("states");
			// Both lists are rebuilt from the bundle, dropping whatever the adapter held before.
			savedStates.clear();
			fragments.clear();
			if (parcelables != null) {
				for (int i = 0; i < parcelables.length; ++i) {
					savedStates.add((SavedState) parcelables[i]);
				}
			}

			for (final String key : bundle.keySet()) {

				// A key such as "f3" holds the fragment for position 3, as written by saveState.
				if (key.startsWith("f")) {
					final int index = Integer.parseInt(key.substring(1));
					final Fragment fragment = fragmentManager.getFragment(bundle, key);
					if (fragment != null) {
						
						while (fragments.size() <= index) {
							fragments.add(null);
						}

						fragments.set(index, fragment);
					} 
				}
			}
		}
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		Fragment fragment = (Fragment) object;

		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		while (savedStates.size() <= position) {
			savedStates.add(null);
		}

		// Keeps the fragment's state for when the slot is instantiated again; if saving throws,
		// the slot keeps no state.
		try {
			savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
		} catch (Exception e) {
			savedStates.set(position, null);
		}

		while (fragments.size() <= position) {
			fragments.add(null);
		}

		// Clearing the slot makes the next instantiateItem create a fresh fragment.
		fragments.set(position, null);
		curTransaction.remove(fragment);
	}

	@Override
	public void setPrimaryItem(final Object object) {

	}

	@Override
	public int getItemPosition(final Object object) {
		// Returns -2 when the fragment is not held, its slot lies past the channel list, or the
		// channel at its slot now has a name different from its tag; otherwise returns -1. For
		// example, after a reorder puts another channel at slot 2, the fragment tagged with the
		// old name gets -2.
		int index = fragments.indexOf(object);
		if (index == -1 || index >= ApiUrls.orderChannels.size() || !ApiUrls.orderChannels.get(index).getChannelName().equals(((Fragment) object).getTag()))
			return -2; // 位置已失效，需重新创建
		return -1; // 位置未变
	}

	@Override
	public Parcelable saveState() {
		Bundle bundle = null;

		// Returns null when there is neither a saved state nor a live fragment to store.
		if (savedStates.size() > 0) {
			bundle = new Bundle();
			SavedState[] fss = new SavedState[savedStates.size()];
			savedStates.toArray(fss);
			bundle.putParcelableArray("states", fss);
		}

		for (int i = 0; i < fragments.size(); ++i) {
			Fragment fragment = fragments.get(i);
			if (fragment != null) {
				if (bundle == null) {
					bundle = new Bundle();
				}
				String key = "f" + i;
				try {
					fragmentManager.putFragment(bundle, key, fragment);
				} catch (Exception e) {
				}
			}
		}

		return bundle;
	}

	
	public void setCurrentPage(int newPosition) {
		// Clamps the previous position in case the channel list shrank; for example, position 7
		// with 5 channels becomes 4.
		currentPosition = Math.min(currentPosition, ApiUrls.orderChannels.size() - 1);
		final String channelName = ApiUrls.orderChannels.get(currentPosition).getChannelName();

		final Fragment fragment = fragmentManager.findFragmentByTag(channelName);

		if (fragment != null) {

			// Boot states 1 to 3 count as booting.
			boolean isBooting = IfengNewsApp.sBootState > 0 && IfengNewsApp.sBootState < 4;
			if (isBooting) {
				// 启动阶段，将上一个频道交给请求管理器
				IfengNewsApp.getInstance().getHttpManager().addForegroundListener((AppForegroundListener) fragment);
			}

			if (fragment instanceof BasePagedFragment) {// 降低上一个频道的请求优先级
				final BasePagedFragment pagedFragment = ((BasePagedFragment) fragment);
				pagedFragment.priority = Priority.NORMAL;
			}

			// 释放该频道的视频广告(如果有的话)
			if (channelName.equals(IfengNewsApp.getInstance().getString(2131165288)) && fragment instanceof ChannelFragment) {
				((ChannelFragment) fragment).releaseVideoAd();
			}

		}

		// The new channel's fragment may be null if it has not been created yet. The activity is
		// notified either way, but priority is raised only when the fragment exists.
		final String newChannelName = ApiUrls.orderChannels.get(newPosition).getChannelName();
		final Fragment newFragment = fragmentManager.findFragmentByTag(newChannelName);
		((NewsMasterFragmentActivity) context).notifyFragmentChannel(newFragment, newPosition, false);
		if (newFragment != null && newFragment instanceof BasePagedFragment) {
			((BasePagedFragment) newFragment).priority = DataRequest.FOREGROUND_PRIORITY;
		}

		NewsMasterFragmentActivity.setCurrentFlag(ApiUrls.orderChannels.get(newPosition).getChannelFlag());

		// Selecting a local channel requests its list using the stored "local_info" preference,
		// which may be null.
		if ("local".equals(ApiUrls.orderChannels.get(newPosition).getChannelFlag())) {
			NewsMasterFragmentActivity
					.requestChannelList(
							context,
							PreferenceUtil.getString(context,
									"local_info", (String) null));
		}

		currentPosition = newPosition;

	}

	@Override
	public int getCount() {
		return ApiUrls.orderChannels.size();
	}
}

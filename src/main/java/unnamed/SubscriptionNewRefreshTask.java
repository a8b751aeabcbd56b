/*
 * Runnable that, when run, hides the given SubscriptionNewActivity's popup through
 * hidePopupStatic. It holds a strong reference to that activity until it is discarded.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionNewActivity;

/**
 * 关闭PopupWindow的Task.
 */
public final class SubscriptionNewRefreshTask implements Runnable {
	
	/**
	 * 宿主.
	 */
	final SubscriptionNewActivity activity;
	
	/**
	 * 构造函数.
	 * @param activity 宿主.
	 */
	public SubscriptionNewRefreshTask(final SubscriptionNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		SubscriptionNewActivity.hidePopupStatic(activity);
	}
	
}

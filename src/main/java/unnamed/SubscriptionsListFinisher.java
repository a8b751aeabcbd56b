/*
 * Handles back navigation for SubscriptionsListActivity. It finishes the activity and, right
 * after, replaces the default transition: translate_none for the screen coming in and
 * translate_to_right for this one leaving.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SubscriptionsListActivity;

/**
 * 结束Task.
 */
public final class SubscriptionsListFinisher implements ActivityFinisher {
	
	/**
	 * 宿主.
	 */
	final SubscriptionsListActivity activity;
	
	/**
	 * 构造函数.
	 * @param activity 宿主.
	 */
	public SubscriptionsListFinisher(final SubscriptionsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
		activity.overridePendingTransition(R.anim.translate_none, R.anim.translate_to_right);
	}
	
}

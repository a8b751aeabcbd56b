/*
 * Handler for SubscriptionNewActivity that holds the activity only through a weak reference, so
 * pending messages do not keep a finished activity from being collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.SubscriptionNewActivity;

import java.lang.ref.WeakReference;

/**
 * SubscriptionNewActivity对应的静态Handler.
 */
public final class SubscriptionNewHandler extends Handler {
	
	/**
	 * 接收宿主消息的弱引用.
	 */
	private final WeakReference<SubscriptionNewActivity> activityRef;
	
	/**
	 * 构造函数.
	 * @param activity 对应的Activity.
	 */
	public SubscriptionNewHandler(final SubscriptionNewActivity activity) {
		activityRef = new WeakReference<SubscriptionNewActivity>(activity);
	}
	
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// If the activity has already been collected, get() returns null and handling stops here.
		final SubscriptionNewActivity activity = activityRef.get();
		if (null == activity) {
			return;
		}
	}
	
}

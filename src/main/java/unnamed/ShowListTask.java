/*
 * Runnable that passes a list of channel units to the activity's image preload step. The list
 * reference is kept as given, so changes the caller makes before the task runs are seen.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.bean.WeMediaChannelUnit;

import java.util.List;

public final class ShowListTask implements Runnable {

    final MySubscriptionNewActivity activity;

    final List<WeMediaChannelUnit> items;

    public ShowListTask(MySubscriptionNewActivity activity, List<WeMediaChannelUnit> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        MySubscriptionNewActivity.preloadDocImages(activity, items);
    }
}

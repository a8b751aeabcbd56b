/*
 * Timer task that, when push is not active, nudges users who have not opened the app for a while.
 * On every run it restarts Baidu location.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public final class UsageCheckTask extends TimerTask {
    final IfengNewsApp app;

    public UsageCheckTask(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void run() {
        if (!PushUtil.isPushActivated(IfengNewsApp.getApplication())) {
            // With no stored time the default is now, giving zero elapsed time: no wake-up request
            // and no badge.
            final long lastUsingTime = PreferenceUtil.getLong(IfengNewsApp.getApplication(), "last_ifeng_news_using_time", System.currentTimeMillis());
            // unused for more than a week
            if (System.currentTimeMillis() - lastUsingTime > 604800000L) {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                final int value = instance.get(Calendar.HOUR_OF_DAY);
                if (value >= 8 && value <= 20) {
                	IfengNewsApp.requestWakeUpData(this.app);
                }
            }
            // Counts whole 24-hour days since last use at three badge units per day, capped at 99:
            // 5 days gives 15, and 33 or more give 99.
            final int n = (int)((System.currentTimeMillis() - lastUsingTime) / 86400000L);
            if (n > 0) {
                BadgeUtils.setBadge(this.app.getApplicationContext(), (n * 3 < 99) ? (n * 3) : 99);
            }
        }
        BaiduLocationHelper.getInstance().start();
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves the app: every open activity hears the exit broadcast and closes (those opened by push
 * or the widget stay).
 */
public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static void exitApp(Activity activity) {
        Intent intent = new Intent("action.com.qad.exit");
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }
}

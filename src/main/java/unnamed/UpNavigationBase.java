package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.NavUtils;

/**
 * Up navigation from the parent named in the manifest meta-data, for every API level.
 */
class UpNavigationBase {

    public Intent getUpIntent(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }

    /** A name starting with '.' is relative to the application package. */
    public String getUpActivityName(Context context, ActivityInfo info) {
        if (info.metaData == null) {
            return null;
        }
        String parentActivity = info.metaData.getString(NavUtils.PARENT_ACTIVITY);
        if (parentActivity != null && parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }

    public boolean shouldUpRecreateTask(Activity activity, Intent targetIntent) {
        return NavUtils.shouldUpRecreateTask(activity, targetIntent);
    }

    public void navigateUp(Activity activity, Intent upIntent) {
        NavUtils.navigateUpTo(activity, upIntent);
    }
}

/*
 * Up-navigation helper built on the Activity methods for parent activities. The parent intent and
 * name come from the activity or its manifest entry, with the base class as fallback when none is
 * declared. Task recreation and navigation are handed straight to the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

final class UpNavigationApi16 extends UpNavigationBase {

	@Override
    public final Intent getUpIntent(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        if (upIntent == null) {
            upIntent = super.getUpIntent(activity);
        }
        return upIntent;
    }
	
	@Override
    public final String getUpActivityName(Context context, ActivityInfo info) {
        String parentActivity = info.parentActivityName;
        if (parentActivity == null) {
            parentActivity = super.getUpActivityName(context, info);
        }
        return parentActivity;
    }
	
	@Override
    public final boolean shouldUpRecreateTask(Activity activity, Intent targetIntent) {
        return activity.shouldUpRecreateTask(targetIntent);
    }
	
	@Override
	public final void navigateUp(Activity activity, Intent upIntent) {
		activity.navigateUpTo(upIntent);
	}
}

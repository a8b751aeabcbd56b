/*
 * Builds an ordered list of intents that forms a back stack. addFromActivity appends the
 * activity's up intent after the chain of its declared parent activities, with the root first, and
 * startActivities launches the whole list. An activity implementing IntentProvider may supply the
 * up intent; otherwise NavUtils reads the parent from activity metadata. Launching uses the API 16
 * or API 11 form of startActivities and starts a single activity on older platforms.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NavUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
	private final ArrayList<Intent> intents = new ArrayList<Intent>();
	private final Context context;
	private static TaskStackBuilderImpl impl;

	private TaskStackBuilder(Context context) {
		this.context = context;
	}

	private TaskStackBuilder addAncestors(ComponentName componentName) {
		// Every parent is inserted at the index where the list ended, so each one lands ahead of
		// the parent found before it: parent P1 and then its parent P2 are stored as P2, P1.
		int i = this.intents.size();
		try {
			Intent parentIntent;
			for (parentIntent = NavUtils.getParentActivityIntent(this.context, componentName); parentIntent != null; parentIntent = NavUtils.getParentActivityIntent(this.context, parentIntent.getComponent()))
				this.intents.add(i, parentIntent);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			// A component the package manager cannot find aborts the add with the lookup error
			// wrapped as an IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	public static TaskStackBuilder create(Context context) {
		return new TaskStackBuilder(context);
	}

	public final TaskStackBuilder addFromActivity(Activity activity) {
		Intent intent;
		if (!(activity instanceof IntentProvider))
			intent = null;
		else
			intent = ((IntentProvider) activity).createIntent();
		// NavUtils is used when there is no provider or it returns null; an activity with neither
		// adds nothing.
		if (intent == null)
			intent = NavUtils.getParentActivityIntent(activity);
		if (intent != null) {
			ComponentName component = intent.getComponent();
			// An intent without an explicit component is resolved through the package manager so
			// that its ancestors can still be walked.
			addAncestors(component == null ? intent
					.resolveActivity(this.context.getPackageManager())
					: component);
			this.intents.add(intent);
		}
		return this;
	}

	public final void startActivities() {
		boolean started = true;
		if (this.intents.isEmpty())
			throw new IllegalStateException(
					"No intents added to TaskStackBuilder; cannot startActivities");
		Intent[] intentArray = this.intents.toArray(new Intent[this.intents
				.size()]);
		// Only the first intent gets the extra flags, and it is copied so the stored intent is not
		// changed.
		intentArray[0] = new Intent(intentArray[0])
				.addFlags(268484608);
		Context startContext = this.context;
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 16)
			startContext.startActivities(intentArray, null);
		else if (sdkInt >= 11)
			startContext.startActivities(intentArray);
		else
			started = false;
		if (started)
			return;
		// Without startActivities support, only the top intent is launched
		Intent topIntent = new Intent(intentArray[(-1 + intentArray.length)]);
		topIntent.addFlags(268435456);
		this.context.startActivity(topIntent);
	}

	@Override
	public final Iterator<Intent> iterator() {
		// Iterates the stored intents in launch order, root first.
		return this.intents.iterator();
	}

	static {
		if (Build.VERSION.SDK_INT >= 11)
			impl = new TaskStackBuilderImplHc();
		else
			impl = new TaskStackBuilderImplBase();
	}
}

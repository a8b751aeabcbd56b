/*
 * IntentFactory variant that builds a launcher main-activity intent for the given component with
 * Intent.makeMainActivity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class MainIntentFactory extends IntentFactory {

    @Override
    public final Intent makeMainIntent(ComponentName composeName) {
        return Intent.makeMainActivity(composeName);
    }
}

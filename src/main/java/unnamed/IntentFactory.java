package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Builds launcher intents; MainIntentFactory is the platform one.
 */
abstract class IntentFactory {

    public abstract Intent makeMainIntent(ComponentName componentName);
}

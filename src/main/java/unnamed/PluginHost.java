/*
 * Looks up platform configs by name in the shared LoginTracker table and hands work to each
 * config's platform object; an unknown name is ignored or reported as unavailable.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class PluginHost {
    public Activity activity;
    public PluginHost(){}
    private ShareContent binder;
    
    public PluginHost(Activity activity) {
        this.activity = activity;
        // Only this constructor creates binder, and bindPlugin needs it for any platform found in
        // the table.
        binder = new ShareContent();
    }
    
    public static AuthConfig findPlugin(String platform) {
        return LoginTracker.entries.get(platform);
    }
    
    public static void dispatchResult(String platform, int requestCode,
            int resultCode, Intent data) {
        AuthConfig config = findPlugin(platform);
        // Results with null data are dropped.
        if (config != null && data != null) {
            config.platform.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    public final Boolean isPluginAvailable(String platform) {
        AuthConfig config = findPlugin(platform);
        return config != null ? config.platform.isAvailable(activity) : Boolean.valueOf(false);
    }
    
    public final void bindPlugin(String platform, LoginListener callback) {
        AuthConfig config = findPlugin(platform);
        if (config != null) {
            // Marks the config for binding and publishes the binder globally before handing off to
            // the platform.
            config.redirectUrl = "bind";
            config.callbacks = callback;
            binder.auth = config;
            LoginTracker.currentBinder = binder;
            config.platform.bind(activity, config);
        }
    }
}

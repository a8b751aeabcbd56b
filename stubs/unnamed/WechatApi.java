// Stand-in for the WeChat SDK's API object: finds no WeChat to talk to, so the app reports it as not installed.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * isInstalled() asks the package manager for WeChat's package; the API level is 0 and nothing is
 * ever sent, since no WeChat can take the request here.
 */
public class WechatApi implements IWXAPI {
    private final Context context;
    private String appId;

    public WechatApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isInstalled();
    }

    @Override
    public boolean isInstalled() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getSupportApi() {
        return 0;
    }

    @Override
    public boolean sendRequest(SendMessageRequest request) {
        return false;
    }
}

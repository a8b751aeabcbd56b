// Stand-in for the WeChat SDK's API object under its shrunk name; a(String) is registerApp.
package unnamed;

import android.content.Context;

public class cpn extends WechatApi {
    public cpn(Context context, String appId) {
        super(context, appId);
    }

    public final boolean a(String appId) {
        return registerApp(appId);
    }
}

// Stand-in for the WeChat SDK's API factory as the share code names it.
package unnamed;

import android.content.Context;

public final class WechatApiFactory {
    public static WechatApi createApi(Context context, String appId) {
        return new WechatApi(context, appId);
    }
}

// Stand-in for the WeChat SDK's WXAPIFactory.
package unnamed;

import android.content.Context;

public final class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WechatApi(context, appId);
    }
}

// Stand-in for the Tencent (QQ) SDK's entry object under its shrunk name; crx.a(appId, context) creates one.
package unnamed;

import android.content.Context;

public class crx extends QqAuth {
    public crx(String appId) {
        super(appId);
    }

    public static crx a(String appId, Context context) {
        return new crx(appId);
    }
}

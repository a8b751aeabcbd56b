// Stand-in for the WeChat SDK's API factory under its shrunk name.
package unnamed;

import android.content.Context;

public final class cpp {
    public static cpn a(Context context, String appId) {
        return new cpn(context, appId);
    }
}

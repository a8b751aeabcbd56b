// Stand-in for the Yixin SDK's API factory under its shrunk name.
package unnamed;

import android.content.Context;

public final class cxp {
    public static cxk a(Context context, String appId) {
        return new cxk(context, appId);
    }
}

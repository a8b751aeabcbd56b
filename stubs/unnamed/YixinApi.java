// Stand-in for the Yixin SDK's API object: holds its app id, reaches no Yixin.
package unnamed;

import android.content.Context;

public class YixinApi implements IYXAPI {
    final String appId;

    public YixinApi(Context context, String appId) {
        this.appId = appId;
    }
}

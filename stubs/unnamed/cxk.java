// Stand-in for the Yixin SDK's API object under its shrunk name.
package unnamed;

import android.content.Context;

public class cxk extends YixinApi {
    public cxk(Context context, String appId) {
        super(context, appId);
    }
}

/*
 * Lazily builds one FetionApiImpl on the first getApi call; every later call returns that same
 * instance and ignores its own arguments.
 */
package unnamed;

import android.content.Context;

public final class ApiFactory {
    private static FetionApi api ;
	
    public static FetionApi getApi(Context context, String appId,String appKey) {
        if (api == null) {
            LogUtil2.debug("FetionApiFactory", "appId:"+appId);
            api = new FetionApiImpl(context, appId, appKey);
        }
        return api;
    }
}

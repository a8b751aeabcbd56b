// Stand-in for the Fetion open SDK's authorization helper: no Fetion server is reached, so every sign-in reports cancelled.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import cn.com.fetion.openapi.gamecenter.impl.GetTokenService;

/**
 * Holds no signed-in Fetion users: database.query finds none, so shares go out without a user id.
 */
public final class AuthHelper {
    /** The local store of signed-in users, one row (column "userid") per app id. */
    public static final class Database {
        public void open() {
        }

        public Cursor query(String appId) {
            return new MatrixCursor(new String[] { "userid" });
        }

        public void close() {
        }
    }

    public static final Database database = new Database();
    public static AuthCallback2 callback;

    public static void init(Context context) {
    }

    public static boolean isFetionAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("cn.com.fetion", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void authorize(Activity activity, String scope, String appId, String appSecret, String redirectUrl,
            String appKey) {
        refuse();
    }

    public static void getToken(GetTokenService service, String account, String password, String appId,
            String redirectUrl, String appKey) {
        refuse();
    }

    static void refuse() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}

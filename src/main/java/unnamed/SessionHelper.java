package unnamed;

import android.content.Context;

/**
 * Keeps one session object of an activity (BaseFragmentActivity.saveSession), and the activity
 * as the context session services are started from.
 */
public final class SessionHelper {

    public final Context context;
    private Object session;

    public SessionHelper(Context context) {
        this.context = context;
    }

    public void save(Object session) {
        this.session = session;
    }

    public Object get() {
        return session;
    }
}

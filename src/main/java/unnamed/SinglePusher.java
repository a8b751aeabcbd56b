package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short notice, replacing the one still on screen instead of queuing another.
 */
public final class SinglePusher {

    private final Context context;
    private Toast toast;

    public SinglePusher(Context context) {
        this.context = context;
    }

    public final void push(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}

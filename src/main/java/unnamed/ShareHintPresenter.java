package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short hint (a toast) from a text or a string resource.
 */
public final class ShareHintPresenter {

    private final Context context;

    public ShareHintPresenter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showHint(int resId) {
        show(resId);
    }
}

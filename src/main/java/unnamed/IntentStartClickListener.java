package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/** Confirm button of the dialog shown while the app is still starting: opens the held page. */
final class IntentStartClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final Intent intent;

    IntentStartClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(intent);
    }
}

/*
 * Base for a three-choice dialog: a subclass builds the Dialog in createDialog, and the listener
 * handed to it maps positions 0, 1 and 2 to the three abstract actions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public abstract class ChoiceDialog {

    public abstract void onFirstAction();
    
    public abstract void onSecondAction();

    public abstract void onThirdAction();

    protected Dialog createDialog(Context context, ShareActionCallback callback, boolean hasShared) {
        return null;
    }

    public final void showDialog(Context context, boolean hasShared) {
        Dialog shareDialog = createDialog(context, new ChoiceDialogListener(this), hasShared);
        shareDialog.show();
    }

  
}

package unnamed;

import android.content.Context;
import android.view.View;

/**
 * DetailCopyActivity's subscribe tip: the same tip as the detail page's.
 */
public class SubscribeTipToast extends SubscribeTipPopup {

    public SubscribeTipToast(Context context, View anchor) {
        super(context, anchor);
    }
}

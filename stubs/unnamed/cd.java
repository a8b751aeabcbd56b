// Stand-in for the support library's ActionProvider under its shrunk name (the served support-v4 r7 lacks it): the framework's ActionProvider.
package unnamed;

import android.content.Context;
import android.view.ActionProvider;

public abstract class cd extends ActionProvider {
    public cd(Context context) {
        super(context);
    }
}

/*
 * Public mutable wrapper holding a single Context reference.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}

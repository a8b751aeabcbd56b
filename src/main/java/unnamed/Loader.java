/*
 * Holds a loader's id, its single completion listener and its lifecycle flags, all as public
 * fields that callers set directly.
 */
package unnamed;

import android.support.v4.content.Loader.OnLoadCompleteListener;
import android.support.v4.util.DebugUtils;

public final class Loader<D> {
    public int loaderId;
    public OnLoadCompleteListener<D> listener;
    public boolean started;
    public boolean contentChanged;
    public boolean reset;
    public boolean abandoned;
    public boolean processingChange;

    public final void unregisterListener(OnLoadCompleteListener<D> listener) {
        // Only the registered listener can be removed: with none set this throws
        // IllegalStateException, a different listener throws IllegalArgumentException, and a match
        // clears the field.
        if (this.listener == null) {
            throw new IllegalStateException("No listener register");
        } else if (this.listener != listener) {
            throw new IllegalArgumentException("Attempting to unregister the wrong listener");
        } else {
            this.listener = null;
        }
    }

    /**
     * The output is the short class tag (DebugUtils) followed by " id=" and the id, for example "... id=3}".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        DebugUtils.buildShortClassTag(this, sb);
        sb.append(" id=");
        sb.append(loaderId);
        sb.append("}");
        return sb.toString();
    }
}

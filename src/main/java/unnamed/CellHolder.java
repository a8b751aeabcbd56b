package unnamed;

import android.view.View;

/**
 * Holds the views of one list cell.
 *
 * @see ItemRenderer
 */
public abstract class CellHolder {
    protected abstract void bindViews(View view);

    /**
     * Binds the views and returns this holder, so creating and binding can be chained.
     */
    public final CellHolder attach(View view) {
        bindViews(view);
        return this;
    }
}

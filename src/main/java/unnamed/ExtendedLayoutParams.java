/*
 * Copies width and height from the given params and adds public left and top margins that start at
 * zero.
 */
package unnamed;

import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.LayoutParams
{

    public int leftMargin;
    public int topMargin;

    public ExtendedLayoutParams(android.view.ViewGroup.LayoutParams layoutparams)
    {
        super(layoutparams);
    }
}

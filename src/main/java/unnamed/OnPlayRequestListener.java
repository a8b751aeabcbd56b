/*
 * Single-method callback; VideoLayerClickListener calls onPlay after setLayerVisibility(0).
 */
package unnamed;

public interface OnPlayRequestListener
{

    public abstract void onPlay();
}

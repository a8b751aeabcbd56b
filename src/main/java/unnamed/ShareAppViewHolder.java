/*
 * Caches one grid cell's icon and label views so ShareAppAdapter can rebind them without repeated
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShareAppViewHolder {
    final ShareHelper helper;
    public ImageView iconView;
    public TextView titleView;

    public ShareAppViewHolder(ShareHelper helper) {
        this.helper = helper;
    }
}

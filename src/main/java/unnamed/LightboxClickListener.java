/*
 * Click listener for the GIF view that calls the lightbox's view-tap handler with zero
 * coordinates, so GIF taps reach the same handler as PhotoView taps.
 */
package unnamed;

import android.view.View;

final class LightboxClickListener implements View.OnClickListener {
    final LightboxAdapter adapter;

    LightboxClickListener(LightboxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.lightbox.onViewTap(view, 0.0F, 0.0F);
    }
}

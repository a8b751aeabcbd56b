/*
 * Image load callback that puts a loaded avatar into its ImageView, but only while that view is
 * still visible and a drawable actually arrived.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.widget.IfengUserAccountLayout;

/** Shows the loaded image while the view is visible */
public final class AvatarImageCallback implements ImageLoadListener2 {
    final IfengUserAccountLayout layout;

    public AvatarImageCallback(IfengUserAccountLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onImageLoaded(ImageView v, BitmapDrawable drawable) {
        // A null drawable, or a view that is invisible or gone, leaves the current image
        // unchanged.
        if ((v.getVisibility() == View.VISIBLE) && (drawable != null)) {
            v.setImageDrawable(drawable);
        }
    }
}

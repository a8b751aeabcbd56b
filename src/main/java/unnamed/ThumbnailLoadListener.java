/*
 * Image-load callback for UserCreditDialog that puts a loaded bitmap into the dialog's
 * thumbnailView. Both completion overloads do the same thing, a null drawable leaves the view as
 * it was, and start and failure are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ThumbnailLoadListener implements ImageLoadListener3
{

    final UserCreditDialog dialog;

    ThumbnailLoadListener(UserCreditDialog usercreditdialog)
    {
        dialog = usercreditdialog;
    }

    @Override
    public final void onLoadComplete(ImageView imageview, BitmapDrawable bitmapdrawable)
    {
        if (bitmapdrawable != null)
        {
            // thumbnailView is assigned in onCreate before the load is requested.
            dialog.thumbnailView.setImageDrawable(bitmapdrawable);
        }
    }

    @Override
    public final void onLoadComplete(ImageView imageview, BitmapDrawable bitmapdrawable, Context context)
    {
        if (bitmapdrawable != null)
        {
            dialog.thumbnailView.setImageDrawable(bitmapdrawable);
        }
    }

    @Override
    public final void onLoadFailed(ImageView imageview)
    {
    }

    @Override
    public final void onLoadStart(ImageView imageview)
    {
    }
}

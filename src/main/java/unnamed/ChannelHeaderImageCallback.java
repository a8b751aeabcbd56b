/*
 * Image load callback for the channel header image. A placeholder is shown when loading starts. On
 * completion the loaded drawable is set and the view is resized from the bitmap's dimensions. Both
 * completion variants end in the three-argument method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.IfengChannelHeader;

/**
 * Call back for channel header image
 * 
 */
public final class ChannelHeaderImageCallback implements ImageLoadListener3 {
    final IfengChannelHeader header;

    public ChannelHeaderImageCallback(IfengChannelHeader header) {
        this.header = header;
    }

    @Override
    public final void onLoadStart(ImageView v) {
        // Placeholder shown until a result arrives; a failed load leaves the view as it is.
        v.setImageResource(R.drawable.channel_header_plugin);
    }

    @Override
    public final void onLoadComplete(ImageView imageview, BitmapDrawable drawable) {
            // Completion reuses the three-argument path; the context argument is not read there, so
            // null is passed.
            onLoadComplete(imageview, drawable, null);
        }

    @Override
    public final void onLoadComplete(ImageView imageview, BitmapDrawable drawable, Context context) {
        if (drawable != null) {
            Bitmap bmp = drawable.getBitmap();
            imageview.setImageDrawable(drawable);

            // Any exception while resizing, such as missing layout params, is swallowed, so the
            // drawable stays set with the old size.
            try {
                ViewGroup.LayoutParams params = imageview.getLayoutParams();
                // Half of the bitmap's pixel size is treated as a dp value and converted with the
                // header's context; e.g. a 300x120 bitmap gives 150x60 dp before conversion.
                params.width = DensityUtil.dip2px(header.getContext(), (int) (bmp.getWidth() / 2.0));
                params.height = DensityUtil.dip2px(header.getContext(), (int) (bmp.getHeight() / 2.0));
                imageview.setLayoutParams(params);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onLoadFailed(ImageView v) {
        
        /*Do nothing*/
    }
}

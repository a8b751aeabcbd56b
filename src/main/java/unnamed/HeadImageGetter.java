/*
 * Gives Html one padded icon for every image tag and ignores the source string. A fixed bitmap is
 * copied onto a larger ARGB bitmap and wrapped as a drawable bounded to its intrinsic size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.tortemex.news2.photo_text_live.view.HeadLayer;

public final class HeadImageGetter implements Html.ImageGetter {
    final HeadLayer layer;

    public HeadImageGetter(HeadLayer layer) {
        this.layer = layer;
    }

    @Override
    public final Drawable getDrawable(String str) {
        Drawable bd;
        int leftOffset = (int) this.layer.getResources().getDimension(2131427539);
        int topOffset = (int) this.layer.getResources().getDimension(2131427531);
        Bitmap source = BitmapFactory.decodeResource(this.layer.getResources(), 2130838102);
        // For a 20x20 icon with left offset 6 and top offset 4, the copy is 26x24, with the icon
        // drawn at x 6, y 0, which leaves empty space to its left and below it.
        Bitmap copy = Bitmap.createBitmap(source.getWidth() + leftOffset, source.getHeight() + topOffset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(source, (float) leftOffset, 0.0f, new Paint());
        canvas.save();
        bd = new BitmapDrawable(this.layer.getResources(), copy);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        // The decoded source can be recycled because its pixels now live in the copy.
        source.recycle();
        return bd;
    }
}

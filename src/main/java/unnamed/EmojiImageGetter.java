/*
 * Html.ImageGetter that ignores each tag's source and returns the resource icon chosen at
 * construction, padded with transparent space.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmojiImageGetter implements Html.ImageGetter {
    final SportLiveAdapter adapter;
    final int resId;

    EmojiImageGetter(SportLiveAdapter adapter2, int iconId) {
        adapter = adapter2;
        resId = iconId;
    }

    @Override
    public Drawable getDrawable(String source) {
        int margin = DensityUtil.dipToPx(adapter.context, 4);
        Bitmap icon = BitmapFactory.decodeResource(
                adapter.context.getResources(), resId);
        // The bitmap grows by one margin each way and the icon is drawn at x = margin, y = 0, so
        // the gap is on the left and below: a 24 px icon with an 8 px margin gives a 32 × 32
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth() + margin, 
                icon.getHeight() + margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(icon, margin, 0, new Paint());
        canvas.save();
        Drawable drawable = new BitmapDrawable(
                adapter.context.getResources(), bitmap);
        // ImageSpan sizes itself from these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}

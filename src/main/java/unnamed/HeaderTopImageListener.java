/*
 * Image-load listener for the header's top image. It keeps the fade-in behaviour of
 * ImageFadeListener and, once the image has loaded, hides the top-image mask view inside the given
 * SportHeader. Both callback overloads do the same work.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.view.SportHeader;

public final class HeaderTopImageListener extends ImageFadeListener {
    private final SportHeader header;

    public HeaderTopImageListener(SportHeader header) {
        this.header = header;
    }

    @Override
    public final void onLoadCompleteWithFade(ImageView view, BitmapDrawable result) {
        super.onLoadCompleteWithFade(view, result);
        this.header.findViewById(R.id.view_55A_topImage_mask).setVisibility(View.GONE);
    }

    @Override
    public final void onLoadCompleteWithFade(ImageView view, BitmapDrawable result, Context context) {
        super.onLoadCompleteWithFade(view, result, context);
        this.header.findViewById(R.id.view_55A_topImage_mask).setVisibility(View.GONE);
    }
}

/*
 * One-shot global-layout callback that gives a header layout a background bitmap scaled to the
 * layout's measured height. A flag stored on the SportHeader stops it from running twice. When the
 * layout is not yet measured, the flag is cleared again so that the next layout pass retries.
 * After the background is set, the listener unregisters itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.view.SportHeader;

public final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SportHeader header;
    private final LinearLayout layout;

    public HeaderLayoutListener(SportHeader header, LinearLayout layout) {
        this.header = header;
        this.layout = layout;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        if (SportHeader.isLayoutAdjusted(this.header)) {
            return;
        } else {
            SportHeader.setLayoutAdjusted(this.header, true);
            // A height of 0 or less means no layout pass has sized the view yet. The flag is reset
            // and the scaling waits for a later callback.
            if (this.layout.getHeight() <= 0) {
                SportHeader.setLayoutAdjusted(this.header, false);
                return;
            }
        }

        Bitmap orgBitmap = BitmapFactory.decodeResource(this.header.getResources(), R.drawable.sport_header_bg);
        Bitmap bitmap = this.header.scaleBitmap(orgBitmap, this.layout.getHeight());
        this.layout.setBackgroundDrawable(new BitmapDrawable(this.header.getResources(), bitmap));

        if (this.layout.getViewTreeObserver().isAlive()) {
            // removeOnGlobalLayoutListener exists only from Jelly Bean on, so older releases use
            // the deprecated method name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}

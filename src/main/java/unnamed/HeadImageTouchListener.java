package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.widget.HeadImage;

/**
 * Hands the touches on a head image's overlay to its carousel, so that swipes turn the pages; the
 * overlay itself still sees the tap.
 */
public final class HeadImageTouchListener implements View.OnTouchListener {
    final HeadImage headImage;

    public HeadImageTouchListener(HeadImage headImage) {
        this.headImage = headImage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        headImage.viewFlow.onTouchEvent(event);
        return false;
    }
}

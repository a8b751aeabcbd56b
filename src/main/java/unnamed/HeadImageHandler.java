/*
 * Applies a compressed bitmap sent by HeadImageCropRunnable to the head view's image. Messages
 * without an object, such as those sent after a failed crop, leave the image unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.usercenter.view.UserHeadView;

public final class HeadImageHandler extends Handler {
    final UserHeadView imageView;

    public HeadImageHandler(UserHeadView view) {
        this.imageView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null) {
            UserHeadView.getHeadImage(this.imageView).setImageBitmap((Bitmap) msg.obj);
        }
    }
}

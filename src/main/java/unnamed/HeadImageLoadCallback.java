/*
 * Receives the loaded avatar drawable for a head view. A usable bitmap becomes the view's source,
 * is shown as a circle and triggers getScaleBitmap; otherwise the default avatar is shown. Nothing
 * is done before loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tortemex.news2.usercenter.view.UserHeadView;

public final class HeadImageLoadCallback extends DefaultDrawableProcessor {
    final UserHeadView headView;

    public HeadImageLoadCallback(UserHeadView view) {
        super(null);
        this.headView = view;
    }

    @Override
    public final void onPreLoad(ImageView view) {
    }

    @Override
    public final void onLoaded(ImageView view, BitmapDrawable drawable) {
        onLoaded(view, drawable, (Context) null);
    }

    @Override
    public final void onLoaded(ImageView view, BitmapDrawable drawable, Context context) {
        // The bitmap is stored first, and the round image is drawn only when setSourceBitmap
        // returns non-null.
        if ((drawable != null) && (UserHeadView.setSourceBitmap(headView, drawable.getBitmap()) != null)) {
            UserHeadView.getAvatarView(headView).setImageBitmap(UserHeadView.createCircleBitmap(headView));
            headView.getScaleBitmap();
        } else {
            UserHeadView.getAvatarView(headView).setImageDrawable(UserHeadView.getDefaultAvatar(headView));
        }
    }
}

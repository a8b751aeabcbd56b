package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tortemex.news2.activity.AccountLoginActivity;

/**
 * Shows the captcha image loaded for the sign-in screen; a failed load keeps the old image.
 */
public final class CaptchaImageCallback implements ImageLoadListener2 {

    final AccountLoginActivity activity;

    public CaptchaImageCallback(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageLoaded(ImageView view, BitmapDrawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}

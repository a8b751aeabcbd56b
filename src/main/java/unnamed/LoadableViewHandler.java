package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tortemex.news2.widget.LoadableViewWrapper;

/**
 * Message 0, sent when the wrapper turns to its retry view, stops the loading animation of the
 * wrapper's progress image.
 */
public final class LoadableViewHandler extends Handler {

    private final LoadableViewWrapper wrapper;

    public LoadableViewHandler(LoadableViewWrapper wrapper) {
        super(Looper.getMainLooper());
        this.wrapper = wrapper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        Animation animation = LoadableViewWrapper.getLoadingAnimation(wrapper);
        if (animation != null) {
            animation.cancel();
        }
        ImageView image = LoadableViewWrapper.getProgressImage(wrapper);
        if (image != null) {
            image.clearAnimation();
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.widget.MediaController;

/**
 * Message 1 fades the controls out; message 2 refreshes the progress and comes again on the next
 * whole second while shown, not dragged and playing.
 */
public final class MediaControllerHandler2 extends Handler {
    final MediaController controller;

    public MediaControllerHandler2(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                controller.hide();
                break;
            case 2:
                int position = MediaController.refreshProgress(controller);
                if (!MediaController.isUserDragging(controller) && MediaController.isShowing(controller)
                        && MediaController.getPlayer(controller) != null
                        && MediaController.getPlayer(controller).isPlaying()) {
                    sendMessageDelayed(obtainMessage(2), 1000 - (position % 1000));
                }
                break;
            default:
                break;
        }
    }
}

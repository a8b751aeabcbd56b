package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tortemex.news2.plutus.android.view.VideoAdPlayer;

/**
 * Applies a video ad player's size steps on the main thread: message 1 carries the width in arg1
 * and the height in arg2.
 */
public final class PlayerHandler extends Handler {

    static final int MSG_RESIZE = 1;

    private final VideoAdPlayer player;

    public PlayerHandler(VideoAdPlayer player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_RESIZE) {
            VideoAdPlayer.applyLayoutParams(player, msg);
        }
    }
}

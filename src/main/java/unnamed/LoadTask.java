package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.tortemex.news2.plutus.android.view.VideoAdPlayer;

/**
 * Grows or shrinks a video ad player from its current height to the target height in small steps
 * (run on its own thread; each step is applied by the player's handler), then tells the callback.
 */
public final class LoadTask implements Runnable {

    private static final int STEP = 12;

    private static final long STEP_DELAY_MILLIS = 10L;

    private final VideoAdPlayer player;

    private final int targetHeight;

    private final LoadCallback callback;

    public LoadTask(VideoAdPlayer player, int targetHeight, LoadCallback callback) {
        this.player = player;
        this.targetHeight = targetHeight;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = VideoAdPlayer.getPlayerHandler(player);
        while (VideoAdPlayer.getPendingCount(player) != targetHeight) {
            for (int i = 0; i < STEP && VideoAdPlayer.getPendingCount(player) != targetHeight; i++) {
                if (VideoAdPlayer.getPendingCount(player) < targetHeight) {
                    VideoAdPlayer.incrementPendingCount(player);
                } else {
                    VideoAdPlayer.decrementPendingCount(player);
                }
            }
            Message msg = handler.obtainMessage(PlayerHandler.MSG_RESIZE, ViewGroup.LayoutParams.MATCH_PARENT,
                    VideoAdPlayer.getPendingCount(player));
            handler.sendMessage(msg);
            try {
                Thread.sleep(STEP_DELAY_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded();
                }
            });
        }
    }
}

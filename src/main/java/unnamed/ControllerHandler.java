/*
 * Runs the media controller's timed work on the main-looper style handler: message 1 hides the
 * controller, message 2 refreshes progress and re-posts itself while playing and not seeking.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.widget.videoview.IfengMediaController;

public final class ControllerHandler extends Handler
{

    final IfengMediaController controller;

    public ControllerHandler(IfengMediaController ifengmediacontroller)
    {
        controller = ifengmediacontroller;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 2:
            // Position 2350 ms gives a delay of 1000 - 350 = 650 ms, so the next tick lands at
            // 3000.
            long l1 = IfengMediaController.getPosition(controller);
            // A seek or a stopped player ends the loop without re-posting; another sender must
            // post message 2 to resume it.
            if (IfengMediaController.isSeeking(controller) || !IfengMediaController.isPlayingState(controller))
            {
                break;
            }
            // Schedule the next update on the next full second
            sendMessageDelayed(obtainMessage(2), 1000L - l1 % 1000L);
            controller.updateProgress();
            return;

        case 1:
            controller.hide();
            return;
        }
        return;
    }
}

/*
 * Sets the layer's status text to the statusTexts entry at index message.what; a what outside the
 * array throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.photo_text_live.view.HeadLayer;

public final class HeadTextHandler extends Handler {
    final HeadLayer layer;

    public HeadTextHandler(HeadLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void handleMessage(Message message) {
        HeadLayer.getStatusText(this.layer).setText(HeadLayer.statusTexts[message.what]);
    }
}

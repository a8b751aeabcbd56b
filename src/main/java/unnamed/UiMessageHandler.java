/*
 * Message callback for the input area. what 0 shows the input view. what 1 resets the keyboard and
 * layer heights and hides the view. Both redraw the comment layer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class UiMessageHandler implements Handler.Callback {

    final PhotoTextNewActivity activity;

    public UiMessageHandler(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                PhotoTextNewActivity.getInputView(activity).setVisibility(View.VISIBLE);
                PhotoTextNewActivity.getCommentLayer(activity).invalidate();
                break;
            }
            case 1: {
                PhotoTextNewActivity.resetKeyboardHeight(activity);
                PhotoTextNewActivity.resetLayerHeight(activity);
                PhotoTextNewActivity.getInputView(activity).setVisibility(View.GONE);
                PhotoTextNewActivity.getCommentLayer(activity).invalidate();
                break;
            }
        }
        // Returns true for every message, unknown codes included, so the Handler's own
        // handleMessage never runs.
        return true;
    }
}

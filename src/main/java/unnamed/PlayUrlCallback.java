/*
 * Receives the resolved play address from the redirect resolver and forwards it as a Message (what
 * 0) to the video activity's handler.
 */
package unnamed;

import android.os.Message;

import com.tortemex.news2.activity.PlayVideoActivity;

final class PlayUrlCallback implements RedirectCallback {

    final VideoErrorListener errorListener;

    PlayUrlCallback(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onResult(String result) {
        Message msg = new Message();
        msg.obj = result;
        msg.what = 0;
        // Sending through the handler moves playback of the URL onto the handler's thread instead
        // of the resolver callback's thread.
        PlayVideoActivity.getHandler(errorListener.activity).sendMessage(msg);
    }
}

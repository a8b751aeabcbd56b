/*
 * Carries a video URL with its position and size from the script bridge. When run, it passes them
 * to the activity web view's updateVideo.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class VideoUpdateRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String url;

    final int positionX;

    final int positionY;

    final int videoWidth;

    final int videoHeight;

    public VideoUpdateRunnable(final DetailActivity.JsInterface jsInterface, final String url, final int positionX, final int positionY,
                               final int videoWidth, final int videoHeight) {
        this.jsInterface = jsInterface;
        this.url = url;
        this.positionX = positionX;
        this.positionY = positionY;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public final void run() {
        // The arguments go in x, y, width, height order, exactly as received.
        DetailActivity.getWebView(jsInterface.activity).updateVideo(url, positionX, positionY, videoWidth, videoHeight);
    }
}

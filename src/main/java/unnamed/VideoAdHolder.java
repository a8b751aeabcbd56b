/*
 * Caches the player, container and text views of a video ad cell. It also gives the player a new
 * VideoAdController, which VideoAdCell resets before rebinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.plutus.android.view.VideoAdController;
import com.tortemex.news2.plutus.android.view.VideoAdPlayer;

public final class VideoAdHolder extends CellHolder {

    public VideoAdPlayer videoPlayer;
    public View container;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    protected final void bindViews(View view) {
        if (view != null) {
            this.videoPlayer = (VideoAdPlayer) view.findViewById(R.id.videoAdView);
            this.container = view.findViewById(R.id.container);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.subtitleText = (TextView) view.findViewById(R.id.videoSubTitle);
            VideoAdController vac = new VideoAdController(view.getContext());
            // The layout must contain the videoAdView id; without it, this call throws
            // NullPointerException.
            this.videoPlayer.setVideoController(vac);
        }
    }

}

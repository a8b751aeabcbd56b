/*
 * Runnable that releases the given MediaPlayer when run, letting the caller post or schedule the
 * release instead of doing it inline.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

public final class MediaPlayerReleaser
    implements Runnable
{

    final IfengVideoView videoView;
    final MediaPlayer player;

    public MediaPlayerReleaser(IfengVideoView ifengvideoview, MediaPlayer mediaplayer)
    {
        videoView = ifengvideoview;
        player = mediaplayer;
    }

    @Override
    public final void run()
    {
        player.release();
    }
}

/*
 * Playback operations that ProgressSeekBarListener reaches through the controller: start, pause,
 * seek, stop, state change and position, duration and buffer queries.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

public interface VideoPlayerControl
{

    public abstract void start();

    public abstract void seekTo(long l);

    public abstract void setState(State state);

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void stopPlayback();

    public abstract int getBufferPercentage();

    public abstract long getCurrentPosition();

    public abstract long getDuration();
}

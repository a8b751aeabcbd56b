/*
 * Creates the app's startup-sound MediaPlayer on a background thread, points it at the bundled raw
 * sound and begins asynchronous preparation. The prepared, error and completion listeners then
 * start playback and record the outcome. Setup exceptions are only printed.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import com.tortemex.news2.IfengNewsApp;

import java.io.IOException;
import com.tortemex.news2.R;

public final class StartupSoundThread extends Thread {
    final IfengNewsApp app;

    public StartupSoundThread(final IfengNewsApp app) {
        super();
        this.app = app;
    }
    
    @Override
    public final void run() {
    	try {
    		// The player is stored in the app first because every later step, and the prepared
    		// listener, read it back through getMediaPlayer.
    		IfengNewsApp.setMediaPlayer(this.app, new MediaPlayer());
    		IfengNewsApp.getMediaPlayer(this.app).setDataSource(this.app, Uri.parse("android.resource://" + this.app.getPackageName() + "/" + R.raw.media_startup));
    		IfengNewsApp.getMediaPlayer(this.app).prepareAsync();
    		IfengNewsApp.getMediaPlayer(this.app).setOnPreparedListener(new StartupSoundPreparedListener(this));
    		IfengNewsApp.getMediaPlayer(this.app).setOnErrorListener(new StartupSoundErrorListener(this));
    		IfengNewsApp.getMediaPlayer(this.app).setOnCompletionListener(new StartupSoundCompletionListener(this));
    	} catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	} catch (SecurityException e) {
    		e.printStackTrace();
    	} catch (IllegalStateException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
}

/*
 * On click, asks the controller's activity to switch to landscape.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import com.tortemex.news2.widget.videoview.PortraitController;

final public class OrientationClickListener implements View.OnClickListener{
    final PortraitController controller;
    
    public OrientationClickListener(PortraitController controller) {
    	this.controller = controller;
	}
    
    @Override
    public final void onClick(View v) {
    	// API level 9 added the sensor-landscape constant, which allows either landscape
    	// direction, so older levels fall back to fixed landscape. The controller's context must
    	// be an Activity, or the cast throws ClassCastException.
    	if (Build.VERSION.SDK_INT >= 9) {
            ((Activity) controller.context)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 横屏
        } else {
            ((Activity) controller.context)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

/*
 * Back handler for the settings screen that finishes it with a push-right exit animation.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SettingActivity;

/**
* <!--退出效果的设置回调 -->
*/
public final class SettingFinishCallback implements ActivityFinisher {
		final SettingActivity activity;
        public SettingFinishCallback(SettingActivity activity) {
        	this.activity=activity;
		}

		@Override
        public void onBack() {
            activity.finish();
            // The transition override follows finish directly so that it applies to this exit.
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

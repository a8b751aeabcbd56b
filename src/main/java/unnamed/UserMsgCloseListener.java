/*
 * Closes the user message screen on back and plays a custom exit transition, which is set right
 * after finish.
 */
package unnamed;

import com.tortemex.news2.activity.UserMsgActivity;

public final class UserMsgCloseListener implements ActivityFinisher {
    final UserMsgActivity activity;

    public UserMsgCloseListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        this.activity.finish();
        this.activity.overridePendingTransition(2130968583, 2130968588);
    }
}

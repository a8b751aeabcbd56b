/*
 * Handles the result of posting a comment from the bottom module. On success the result goes to
 * the hosting activity and the talk button is reset, unless the activity is finishing. On failure
 * only the comment object is reset.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.view.IfengLiveBottomModule;

public final class ModuleCallback implements ResultCallback {
    final IfengLiveBottomModule module;

    public ModuleCallback(IfengLiveBottomModule module) {
        this.module = module;
    }

    @Override
    public final void onSuccess(Comment2 net_comment_success) {
        if (!((PhotoTextNewActivity) IfengLiveBottomModule.getModuleContext(this.module)).isFinishing()) {
            ((PhotoTextNewActivity) IfengLiveBottomModule.getModuleContext(this.module)).onSuccess(net_comment_success);
            this.module.resetTalkButton();
        }
    }

    @Override
    public final void onFailure(Comment2 net_comment_failure) {
        net_comment_failure.reset();
    }
}

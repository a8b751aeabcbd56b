/*
 * Dismisses the module's record dialog when a message arrives, if the dialog exists and is
 * showing. Returning true marks every message as handled, so the Handler's own handleMessage is
 * not called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.photo_text_live.view.IfengLiveBottomModule;

public final class ModuleDismissCallback implements Handler.Callback {
    final IfengLiveBottomModule module;

    public ModuleDismissCallback(IfengLiveBottomModule module) {
        this.module = module;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (IfengLiveBottomModule.getRecordDialog(this.module) != null && IfengLiveBottomModule.getRecordDialog(this.module).isShowing()) {
            IfengLiveBottomModule.getRecordDialog(this.module).dismiss();
        }
        return true;
    }
}

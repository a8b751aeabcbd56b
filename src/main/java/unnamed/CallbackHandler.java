/*
 * Handler that turns queued messages into ResultCallback2 calls on its Looper's thread. msg.obj
 * carries the callback and msg.what picks the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
    final TaskOwner owner;

    CallbackHandler(final TaskOwner owner) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // that thread must have one.
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final ResultCallback2 callback = (ResultCallback2) msg.obj;
        // The codes match those sent by UploadCallbackAdapter: 1 is failure, 2 is success and 3 is
        // cancel; any other code is ignored.
        switch (msg.what) {
            case 1:
                callback.onFailure();
                break;
            case 2:
                callback.onSuccess();
                break;
            case 3:
                callback.onCancel();
                break;
            default:
                break;
        }
    }
}

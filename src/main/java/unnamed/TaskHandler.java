/*
 * Drives PreCatchManager from its message queue. Message 0 resets the send count and resends the
 * current task. Message 1 loads and sends the next stored task, but only if none is in progress.
 * Message 2 resends the current task and keeps the count. Message 3 starts the PreCatchReporter
 * thread once. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    final PreCatchManager manager;

    TaskHandler(PreCatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.manager.executeCount = 0;
                PreCatchManager.runTask(this.manager, this.manager.currentTask);
                break;
            case 1:
                if (this.manager.currentTask == null) {
                    this.manager.currentTask = this.manager.loadNextTask();
                    if (this.manager.currentTask != null) {
                        PreCatchManager.runTask(this.manager, this.manager.currentTask);
                    }
                }
                break;
            case 2:
                PreCatchManager.runTask(this.manager, this.manager.currentTask);
                break;
            case 3:
                // threadStarted is never cleared here, so later type-3 messages are ignored.
                if (!this.manager.threadStarted) {
                    this.manager.threadStarted = true;
                    (new Thread(new PreCatchReporter(this.manager))).start();
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}

/*
 * Callback run after one stored report has been submitted. It removes the submitted entry from the
 * task preferences, or clears them all when it was the last. It then sends callbackHandler the
 * remaining count. After more than nine executions it schedules message 0 after ten seconds;
 * otherwise it loads the next task and sends message 2, so reporting goes on one entry at a time.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

/**
 * 上报结果回调处理
 * 
 */
final class ReportCallback implements ResultCallback3 {

	final PreCatchManager state;

	ReportCallback(PreCatchManager state) {
		this.state = state;
	}

	/**
	 * 结果提交
	 */
	@Override
	public final void onResult(Object obj) {
		if (obj != null) {
			Log.i("testlog", (String)obj);
		}
		PreCatchManager state = this.state;
		final int code = this.state.currentTask.code;
		// Uses the same literal lock as PreCatchReporter, so removing entries and saving lines do
		// not interleave.
		synchronized ("TaskCatch") {
			SharedPreferences shareRef = state.context.getSharedPreferences("taskShareName", 0);
			SharedPreferences.Editor editor = shareRef.edit();
			int curIndex = shareRef.getInt("curindex", 0);
			// Example: count 3 and curindex 2 give 3 >= 3, so the whole file is cleared instead of
			// only removing one key.
			if (curIndex + 1 >= shareRef.getInt("count", 0)) {
				editor.clear();
			} else {
				editor.remove(String.format("key%d", code));
				editor.putInt("curindex", curIndex + 1);
			}
			editor.commit();
		}
		if (this.state.callbackHandler != null) {
			Message msg = new Message();
			msg.setTarget(this.state.callbackHandler);
			msg.obj = (this.state.getRemainingCount() + "");
			msg.what = (0);
			msg.sendToTarget();
		}
		// Past nine executions the chain pauses and message 0 is sent ten seconds later.
		if (this.state.executeCount > 9) {
			this.state.handler.sendEmptyMessageDelayed(0, 10 * 1000);
		} else { // 上报下一条
			this.state.currentTask = this.state.loadNextTask();
			if (this.state.currentTask != null) {
				this.state.handler.sendEmptyMessage(2);
			} else {
				// With no task left, executeCount is reset for the next batch.
				this.state.executeCount = 0;
			}
		}
	}
}

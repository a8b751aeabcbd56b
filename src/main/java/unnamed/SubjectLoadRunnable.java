/*
 * Closes the subject activity's input panel when run, so that step can be posted to a handler.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectLoadRunnable implements Runnable {

	final SubjectActivity activity;

	public SubjectLoadRunnable(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SubjectActivity.closeInputPanel(activity);
	}
}

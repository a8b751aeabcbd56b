/*
 * Closes the subject activity's input panel when run, the same single step that
 * SubjectLoadRunnable performs.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectRetryRunnable implements Runnable {

	final SubjectActivity activity;

	public SubjectRetryRunnable(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SubjectActivity.closeInputPanel(activity);
	}
}

/*
 * Shows the subject activity's send-failed feedback when run, so a caller can post that UI step
 * instead of calling showSendFailed directly.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectPostRunnable implements Runnable {

	final SubjectActivity.SubjectInterface subjectInterface;

	public SubjectPostRunnable(SubjectActivity.SubjectInterface subjectInterface) {
		this.subjectInterface = subjectInterface;
	}

	@Override
	public final void run() {
		SubjectActivity.showSendFailed(subjectInterface.activity);
	}
}

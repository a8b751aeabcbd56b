/*
 * Wraps SubjectActivity.handleBack for the activity held by a SubjectInterface, so the back step
 * can be posted to run later.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectBackRunnable implements Runnable {

	final SubjectActivity.SubjectInterface subjectInterface;

	public SubjectBackRunnable(SubjectActivity.SubjectInterface subjectInterface) {
		this.subjectInterface = subjectInterface;
	}

	@Override
	public final void run() {
		SubjectActivity.handleBack(subjectInterface.activity);
	}
}

/*
 * When run, passes action codes 1, 2 or 3 unchanged to setToolbarState on the activity behind a
 * SubjectInterface. Any other code leaves the toolbar as it is.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectActionRunnable implements Runnable {

	final SubjectActivity.SubjectInterface subjectInterface;
	final int action;

	public SubjectActionRunnable(SubjectActivity.SubjectInterface subjectInterface, int action) {
		this.subjectInterface = subjectInterface;
		this.action = action;
	}

	@Override
	public final void run() {
		if (action == 1) {
			subjectInterface.activity.setToolbarState(1);
		}
		if (action == 2) {
			subjectInterface.activity.setToolbarState(2);
		} else if (action == 3) {
			subjectInterface.activity.setToolbarState(3);
		}
	}
}

/*
 * When run, calls submitReply with the fixed argument 2 on the activity behind a SubjectInterface,
 * so that call can be posted.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectStateRunnable implements Runnable {

	final SubjectActivity.SubjectInterface subjectInterface;

	public SubjectStateRunnable(SubjectActivity.SubjectInterface subjectInterface) {
		this.subjectInterface = subjectInterface;
	}

	@Override
	public final void run() {
		subjectInterface.activity.submitReply(2);
	}
}

/*
 * Keeps a text captured at construction and, when run, passes it to setBottomVisible on the
 * activity behind a SubjectInterface. This lets the update be posted rather than called directly.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectTextRunnable implements Runnable {

	final SubjectActivity.SubjectInterface subjectInterface;
	final String text;

	public SubjectTextRunnable(SubjectActivity.SubjectInterface subjectInterface,
			String bottomText) {
		this.subjectInterface = subjectInterface;
		this.text = bottomText;
	}

	@Override
	public final void run() {
		subjectInterface.activity.setBottomVisible(text);
	}
}

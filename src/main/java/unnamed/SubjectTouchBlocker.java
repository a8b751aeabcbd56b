/*
 * Consumes every touch on the view it is attached to while the activity's input is not hidden.
 * Touches pass through once isInputHidden returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectTouchBlocker implements View.OnTouchListener {

	final SubjectActivity activity;

	public SubjectTouchBlocker(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return !SubjectActivity.isInputHidden(activity);
	}
}

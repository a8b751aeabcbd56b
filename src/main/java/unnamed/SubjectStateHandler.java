/*
 * A handler callback that shows, hides or resizes the placeholder view and the input container
 * according to the message code. It invalidates the container after each change. Every message,
 * known code or not, is reported as handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectStateHandler implements Handler.Callback {

	final SubjectActivity activity;

	public SubjectStateHandler(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SubjectActivity.getPlaceholderView(activity).setVisibility(View.VISIBLE);
			activity.mContainerInput.invalidate();
			return true;
		case 1:
			// Code 1 resets the stored input height and the saved height before hiding the
			// placeholder.
			SubjectActivity.resetInputHeight(activity);
			SubjectActivity.resetSavedHeight(activity);
			SubjectActivity.getPlaceholderView(activity).setVisibility(View.GONE);
			activity.mContainerInput.invalidate();
			return true;
		case 2:
			Bundle arguments = msg.getData();
			// Code 2 reads a visibility constant under "visable" and a height under "height" from
			// the message data.
			SubjectActivity.getPlaceholderView(activity).setVisibility(
					arguments.getInt("visable"));
			ViewGroup.LayoutParams layoutParams = activity.mContainerInput.getLayoutParams();
			layoutParams.height = arguments.getInt("height");
			activity.mContainerInput.invalidate();
			return true;
		}
		return true;
	}
}

/*
 * Caps the text of the field it watches at LIMIT characters by trimming any excess after each
 * change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.SubjectActivity;

public final class TextLengthLimitWatcher implements TextWatcher {

	private static final int LIMIT = 300;

	final SubjectActivity activity;

	public TextLengthLimitWatcher(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Pasting 320 characters deletes the last 20. That delete re-enters this method, which
		// then finds the length at the limit and stops.
		if (LIMIT < s.length()) {
			s.delete(LIMIT, s.length());
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

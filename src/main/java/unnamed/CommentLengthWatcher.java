/*
 * Caps the comment input at 300 characters by deleting everything past index 300 after each edit.
 * The other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

public final class CommentLengthWatcher implements TextWatcher {
	final SportLiveNewActivity activity;

	public CommentLengthWatcher(SportLiveNewActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable e) {
		int maxLength = 300;
		// For example, pasting text up to 320 characters deletes positions 300 to 320. The delete
		// triggers this method again, which sees length 300 and stops.
		if (maxLength < e.length()) {
			e.delete(maxLength, e.length());
		}
	}

	public final void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
	}

	public final void onTextChanged(CharSequence charSequence, int which,
			int count, int after) {
	}
}

/*
 * Caps edited text at 300 characters by deleting anything beyond that after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.TopicDetailModuleActivity;

public final class TopicTextLimitWatcher implements TextWatcher {
	final TopicDetailModuleActivity activity;
	public TopicTextLimitWatcher(TopicDetailModuleActivity activity){this.activity = activity;}
	@Override
	public void afterTextChanged(Editable s) {
		// This is the fixed 300-character cap, not a cursor position. Pasting 350 characters makes
		// delete(300, 350) drop the last 50. The deletion calls this method again, and that second
		// pass finds a length of 300 and changes nothing.
		int selectionStart = 300;
		if (selectionStart < s.length()) {
			s.delete(selectionStart, s.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}

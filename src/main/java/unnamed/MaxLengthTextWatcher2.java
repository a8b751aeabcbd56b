/*
 * Caps edited text at 300 characters by deleting the excess after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.SlideActivity;

/**
 * 最大输入长度限定监听器
 */
public final class MaxLengthTextWatcher2 implements TextWatcher {

  final  SlideActivity activity;

    public MaxLengthTextWatcher2( SlideActivity activity) {
		this.activity=activity;
	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int maxLength = 300;
        if (maxLength < s.length()) {
            // Deleting here fires the watcher again; on that pass the length is 300 and nothing is
            // removed. Pasting up to 305 characters removes indices 300 to 304.
            s.delete(maxLength, s.length());
        }
    }
}

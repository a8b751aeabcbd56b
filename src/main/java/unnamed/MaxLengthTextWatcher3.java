/*
 * Text watcher that caps an editable at 300 characters by trimming the tail after each change; the
 * other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class MaxLengthTextWatcher3 implements TextWatcher {

    final PhotoTextNewActivity activity;

    public MaxLengthTextWatcher3(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    final int max = 300;

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // cut everything beyond max characters
    public final void afterTextChanged(Editable editable) {
        int length = editable.length();
        // Example: pasting up to 305 characters deletes indexes 300 to 304, and the nested
        // afterTextChanged call that this edit triggers then sees 300 and changes nothing.
        if (max < length)
            editable.delete(max, length);
    }
}

/*
 * Limits the watched text to 300 characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

/**
 * 文本框最大长度限制.
 * 
 */
public final class MaxLengthTextWatcher implements TextWatcher {

    final PlotTopicModuleActivity activity;

    public MaxLengthTextWatcher(PlotTopicModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {

        // Anything past 300 characters is deleted, so pasting 320 characters removes characters
        // 300 to 319. The delete fires afterTextChanged again, but the length is then 300 and
        // nothing more happens.
        if (300 < editable.length()) {
            editable.delete(300, editable.length());
        }
    }
}

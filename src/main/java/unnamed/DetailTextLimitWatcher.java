/*
 * Caps the edited text at 300 characters by deleting everything after position 300 after each
 * change; pasting 320 characters keeps the first 300. The other two watcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.DetailActivity;

/**
 * 文字限制监听器
 */
public final class DetailTextLimitWatcher implements TextWatcher {
    final DetailActivity activity;

    public DetailTextLimitWatcher(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (300 < s.length())
            s.delete(300, s.length());
    }
}

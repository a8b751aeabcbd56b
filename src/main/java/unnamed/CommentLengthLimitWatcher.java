/*
 * Caps the comment input at 300 characters by trimming whatever lies beyond that index after each
 * edit; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentLengthLimitWatcher implements TextWatcher {
    public CommentLengthLimitWatcher(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void afterTextChanged(Editable paramEditable) {
        // Example: a paste that brings the text to 320 characters deletes indices 300 to 319,
        // leaving 300; a text of 300 or fewer is left untouched.
        if (300 >= paramEditable.length())
            return;
        paramEditable.delete(300, paramEditable.length());
    }

    public final void beforeTextChanged(CharSequence paramCharSequence,
                                        int paramInt1, int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence paramCharSequence,
                                    int paramInt1, int paramInt2, int paramInt3) {
    }

    final CommentsActivity activity;
}

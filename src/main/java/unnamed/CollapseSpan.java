/*
 * Clickable span that replaces the row's source text view text with a stored spannable. bindFloor
 * puts it on the marker of the expanded comment text, where tapping it brings back the collapsed
 * text. ExpandSpan does the reverse.
 */
package unnamed;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class CollapseSpan extends ClickableSpan {
    final CommentListAdapter2 adapter;
    final CommentViewHolder2 holder;
    final SpannableString text;

    CollapseSpan(final CommentListAdapter2 adapter, final CommentViewHolder2 holder, final SpannableString text) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(final View widget) {
        if (widget instanceof TextView) {
            // The stored string keeps its own spans, including the ExpandSpan on the same marker,
            // so the next tap switches back.
            this.holder.sourceView.setText(this.text, TextView.BufferType.SPANNABLE);
            this.holder.sourceView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Overrides the default link styling without calling the superclass, so neither an underline
     * nor the link colour is applied.
     */
    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setUnderlineText(false);
    }
}

/*
 * Holds a reply row's content text view, which ReplyListAdapter caches in the row view's tag.
 */
package unnamed;

import android.widget.TextView;

final class ReplyViewHolder {
    public TextView contentView;
}

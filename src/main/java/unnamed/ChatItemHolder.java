/*
 * Holds the views of one chat row, so ViewHolderFactory can look them up once and store them in
 * the row's tag for ChatAdapter to reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavia.view.RecyclingImageView;

public final class ChatItemHolder {
	public TextView timeView;
	public ImageView avatarPlaceholder;
	public View bubbleView;
	public RecyclingImageView avatarView;
	public TextView nameView;
	public TextView badgeView;
	public TextView contentView;
}

/*
 * Returns the ChatItemHolder cached in a row's tag. On first use it creates the holder, looks up
 * the seven chat views and stores the holder in the tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavia.view.RecyclingImageView;
import com.tortemex.news2.R;

public final class ViewHolderFactory {
	public static ChatItemHolder getHolder (View row) {
		// The tag must be null or a ChatItemHolder, or the cast throws. Both chat layouts must
		// contain these ids, or the matching fields stay null.
		ChatItemHolder holder = (ChatItemHolder) row.getTag();
		if (holder == null) {
			holder = new ChatItemHolder();
			holder.bubbleView = row.findViewById(R.id.bubble);
			holder.avatarView = (RecyclingImageView) row.findViewById(R.id.avatar_frame);
			holder.avatarPlaceholder = (ImageView) row.findViewById(R.id.avatar_default);
			holder.badgeView = (TextView) row.findViewById(R.id.avatar_badge);
			holder.contentView = (TextView) row.findViewById(R.id.message_content);
			holder.timeView = (TextView) row.findViewById(R.id.message_timestamp);
			holder.nameView = (TextView) row.findViewById(R.id.user_name);
			// Because the holder is stored, later binds of a recycled row skip the findViewById
			// lookups.
			row.setTag(holder);
		}
		return holder;
	}
}

/*
 * Binds chat messages into list rows and picks a left or right layout for each message.
 * getItemViewType marks the current user's messages as 1 and all others as 0. getLayoutId and
 * bindView both follow that value, and ViewHolderFactory caches each row's views so a bind only
 * has to set content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForChatItem;

public final class ChatAdapter extends SimpleListAdapter<SportLiveNewForChatItem> {
	public ChatAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId(int position) {
		// Type 0 uses the left layout and type 1 the right one. getViewTypeCount must stay 2 to
		// cover both values.
		return getItemViewType(position) == 0 ? R.layout.chat_left : R.layout.chat_right;
	}

	@Override
	protected final void bindView(int position, View row) {
		SportLiveNewForChatItem item = (SportLiveNewForChatItem) getItem(position);
		int viewType = getItemViewType(position);
		ChatItemHolder holder = ViewHolderFactory.getHolder(row);

		if (viewType == 0) {
			holder.bubbleView.setBackgroundResource(R.drawable.chat_bubble_left_bg);
			// 3 is Gravity.LEFT and 5 is Gravity.RIGHT, so the name lines up with the side of its
			// bubble.
			holder.nameView.setGravity(3);
		} else {
			holder.bubbleView.setBackgroundResource(R.drawable.chat_bubble_right_bg);
			holder.nameView.setGravity(5);
		}

		holder.avatarPlaceholder.setBackgroundResource(R.drawable.user_avatar_default_circle);
		if (!TextUtils.isEmpty(item.getUserimg())) {
			// The placeholder view goes to the status listener while the image loads into the
			// avatar view.
			IfengNewsApp.getFileCache().load(new DataRequest<>(item.getUserimg(), holder.avatarView, Bitmap.class, new PlaceholderCallback()),
					new ImageLoadStatusListener(holder.avatarPlaceholder));
		} else {
			// 4 is INVISIBLE and 0 is VISIBLE, so with no image URL only the default avatar shows.
			holder.avatarView.setVisibility(4);
			holder.avatarPlaceholder.setVisibility(0);
		}

		if (!TextUtils.isEmpty(item.getTime())) {
			holder.timeView.setText(item.getTime());
		}

		holder.badgeView.setVisibility(4);
		String name = "";
		if (!TextUtils.isEmpty(item.getUname())) {
			name = item.getUname();
		}
		// The reply target is appended after a fixed separator. If uname is empty, the text starts
		// with that separator.
		if (!TextUtils.isEmpty(item.getToname())) {
			name = name + " \u56DE\u590D " + item.getToname();
		}

		holder.nameView.setText(name);
		holder.contentView.setText(item.getContent());
	}

	@Override
	public final int getItemViewType(int position) {
		SportLiveNewForChatItem item = (SportLiveNewForChatItem) this.getItem(position);
		return item.isMe(context) ? 1 : 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}
}

/*
 * Binds user message rows. Each row shows a nickname prefix joined to the message text, with the
 * prefix styled apart, plus a formatted time. Tapping the prefix view opens user comments for the
 * item, and tapping the row opens the comment detail. The views are found once and cached in a
 * holder on the row's tag.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.activity.UserMsgActivity;
import com.tortemex.news2.bean.UserMsgListItem;

public final class UserMsgAdapter extends SimpleListAdapter<UserMsgListItem> {
    final UserMsgActivity activity;

    public UserMsgAdapter(UserMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getLayoutId(int i) {
        // Every position uses the same row layout.
        return 2130903328;
    }

    @Override
    protected final void bindView(int i, View view) {
        UserMsgListItem userMsgListItem = (UserMsgListItem) getItem(i);
        UserMsgViewHolder userMsgViewHolder = (UserMsgViewHolder) view.getTag();
        // A recycled row already carries its holder, so the findViewById lookups run only for new
        // rows.
        if (userMsgViewHolder == null) {
            userMsgViewHolder = new UserMsgViewHolder((byte) 0);
            userMsgViewHolder.nameView = (TextView) view.findViewById(2131297260);
            userMsgViewHolder.contentView = (TextView) view.findViewById(2131297261);
            userMsgViewHolder.timeView = (TextView) view.findViewById(2131297258);
            view.setTag(userMsgViewHolder);
        }
        String nickname = userMsgListItem.getData().getNickname();
        // A missing nickname falls back to a string resource, and either way a full-width colon
        // ends the prefix, so "Ann" becomes "Ann：".
        String string = !TextUtils.isEmpty(nickname) ? nickname + "：" : this.activity.getResources().getString(2131165695) + "：";
        String content = userMsgListItem.getData().getContent();
        if (TextUtils.isEmpty(string)) {
            content = "";
        }
        int length = string == null ? 0 : string.length();
        String[] splitDate = DateUtil.splitDate("" + userMsgListItem.getCreateTime());
        if (splitDate != null) {
            // Parts 1 and 2 of the split date fill the activity's format string; a null split
            // leaves the time view as it was.
            userMsgViewHolder.timeView.setText(String.format(UserMsgActivity.getDateFormat(this.activity), new Object[]{splitDate[1], splitDate[2]}));
        }
        userMsgViewHolder.contentView.setText(string);
        userMsgViewHolder.contentView.setOnClickListener(new UserMsgNameClickListener(this, userMsgListItem));
        // the name prefix is styled differently from the message text
        SpannableString spannableString = new SpannableString(string + content);
        // The span covers only the prefix: for "Ann：" it runs from 0 to 4. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new TextAppearanceSpan(this.context, 2131492879), 0, length, 33);
        userMsgViewHolder.nameView.setText(spannableString, TextView.BufferType.SPANNABLE);
        view.setOnClickListener(new UserMsgItemClickListener(this, userMsgListItem));
    }
}

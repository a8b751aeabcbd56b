/*
 * List adapter for the replies under one comment. bindView renders each reply as one spannable
 * line, nickname then contents, with a NicknameClickSpan, a ReplyClickSpan and a pair of text
 * appearances chosen by style. Style 1 also selects a different row layout. As a
 * UserCenterDataCallback, it appends each item passed to onResult to its item list.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.usercenter.bean.UserCenterData;

import java.util.List;

public final class ReplyListAdapter extends SimpleListAdapter<UserCenterData> implements UserCenterDataCallback {
    UserCenterDataLoader listener;
    String currentGuid;
    /**
     * A value of 1 selects one layout and appearance pair, as used by CommentListAdapter2; any
     * other value selects the other pair.
     */
    private int style;
    
    public ReplyListAdapter(final Context context, final List<UserCenterData> list, final UserCenterDataLoader listener, final String currentGuid, final int style) {
        super(context);
        this.setItems(list);
        this.listener = listener;
        this.currentGuid = currentGuid;
        this.style = style;
    }

    @Override
    protected final void bindView(final int position, final View view) {
        ReplyViewHolder tag;
        if ((tag = (ReplyViewHolder)view.getTag()) == null) {
            tag = new ReplyViewHolder();
            tag.contentView = (TextView)view.findViewById(2131297205);
            view.setTag(tag);
        }
        final UserCenterData data = (UserCenterData)this.getItem(position);
        final TextView contentView = tag.contentView;
        final String nickName = data.getNikename();
        final String contents = data.getComment_contents();
        final boolean replyOther = data.isReplyOther();
        int nikeLen;
        if (nickName == null) {
            nikeLen = 0;
        }
        else {
            nikeLen = nickName.length();
        }
        int contentLen;
        if (contents == null) {
            contentLen = 0;
        }
        else {
            contentLen = contents.length();
        }
        // nikeSize becomes the length of the nickname part, separator included. A nickname that
        // already contains "：" gets a trailing space and is counted one longer. Example: "me：@bob"
        // becomes "me：@bob " with size 8.
        int nikeSize = nikeLen;
        String nikeContents = nickName;
        if (nickName != null) {
            nikeSize = nikeLen;
            nikeContents = nickName;
            if (nickName.contains("：")) {
                ++nikeSize;
                nikeContents = String.valueOf(nickName) + " ";
            }
        }
        SpannableString ss;
        // With replyOther, the nickname already carries its "：@target" and no separator is added.
        // Otherwise "：" is inserted and counted. Example: nick "ann" and contents "hello" give
        // "ann：hello" with nikeSize 4.
        if (replyOther) {
            ss = new SpannableString(String.valueOf(nikeContents) + contents);
        }
        else {
            ss = new SpannableString(String.valueOf(nikeContents) + "：" + contents);
            ++nikeSize;
        }
        final ClickableSpan nikeClick = new NicknameClickSpan(this, position);
        final ClickableSpan replyClick = new ReplyClickSpan(this, position);
        ss.setSpan(nikeClick, 0, nikeSize, 33);
        // The reply click span runs from nikeSize + 1 to nikeSize + contentLen; for "ann：hello"
        // that is [5,9). Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        ss.setSpan(replyClick, nikeSize + 1, nikeSize + contentLen, 33);
        if (style == 1) {
            // The appearances split at nikeSize: for "ann：hello", [0,4) is the nickname and [4,9)
            // is the contents.
            ss.setSpan(new TextAppearanceSpan(this.context, 2131492874), 0, nikeSize, 33);
            ss.setSpan(new TextAppearanceSpan(this.context, 2131492875), nikeSize, contentLen + nikeSize, 33);
        }
        else {
            ss.setSpan(new TextAppearanceSpan(this.context, 2131492876), 0, nikeSize, 33);
            ss.setSpan(new TextAppearanceSpan(this.context, 2131492877), nikeSize, contentLen + nikeSize, 33);
        }
        contentView.setText(ss, TextView.BufferType.SPANNABLE);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected final int getLayoutId(final int position) {
        if (this.style == 1) {
            return 2130903321;
        }
        return 2130903311;
    }
    
    @Override
    public final void onResult(final UserCenterData item) {
        // The item is appended without calling notifyDataSetChanged here.
        items.add(item);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Non-clickable replies are reported disabled; all others defer to the base class.
        if (!((UserCenterData)this.getItem(position)).isClickable()) {
            return false;
        }
        return super.isEnabled(position);
    }
}

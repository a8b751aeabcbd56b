/*
 * List adapter for a user's comments, with one row per UserCenterBean and a view holder cached in
 * each row view's tag. bindView groups rows by comment date: it hides the action layout when the
 * previous row has the same date and hides the divider when the next row does. It builds the
 * comment text through bindFloor, which makes a collapsed and an expanded spannable linked by
 * ExpandSpan and CollapseSpan. Each row also gets a nested ReplyListAdapter over its replies, plus
 * click listeners that call back into showPopupWindow or into the action listener. getCount caches
 * the count in itemCount, and bindView uses it to decide whether a next row exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.usercenter.bean.UserCenterBean;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.usercenter.view.CommentReplyListView;

import java.util.ArrayList;

public final class CommentListAdapter2 extends SimpleListAdapter<UserCenterBean> {
    /**
     * Package-visible because the click listeners read it at click time. It is also handed to
     * every ReplyListAdapter as its loader.
     */
    UserCenterActionListener listener;
    /**
     * Holds the last value returned by getCount and starts at -1. While it is -1, the next-row
     * test in bindView fails and every row shows its divider.
     */
    private int itemCount;
    /**
     * Compared with currentGuid in showPopupWindow to choose between the wide and the narrow
     * popup.
     */
    private String ownerGuid;
    /**
     * The signed-in uid read from UserAccountPrefs. The click spans compare it with an entry's
     * guid, so tapping the user's own name opens nothing.
     */
    String currentGuid;
    
    public CommentListAdapter2(final Context context, final UserCenterActionListener listener, final String ownerGuid) {
        super(context);
        this.itemCount = -1;
        this.listener = listener;
        this.ownerGuid = ownerGuid;
        UserAccountPrefs.getInstance();
        this.currentGuid = UserAccountPrefs.getString("uid");
    }

    private void bindFloor(final CommentViewHolder2 holder, final UserCenterData data) {
        final ArrayList<UserCenterData> floor = data.getFloor();
        if (floor != null && floor.size() > 0) {
            // tags[i] holds the span range of the i-th floor's "@nickname：" part
            final int[][] tags = new int[floor.size()][2];
            final int size = floor.size();
            // num tracks the builder's length after the "《" marker. Example: contents "hi" gives
            // num 3.
            int num = 1 + data.getComment_contents().length();
            final StringBuilder sb = new StringBuilder(data.getComment_contents());
            sb.append("《");
            // Both markers get the same bounds: width and bottom from 17sp, with the top raised by
            // 4dp through the negative top bound.
            final Drawable openFlag = this.context.getResources().getDrawable(2130838511);
            final Drawable closeFlag = this.context.getResources().getDrawable(2130838518);
            final int width = DensityUtil.spToPx(this.context, 17.0f);
            final int top = DensityUtil.dipToPx(this.context, 4.0f);
            openFlag.setBounds(0, -top, width, width);
            closeFlag.setBounds(0, -top, width, width);
            // Alignment 1 is ImageSpan.ALIGN_BASELINE. There is one span instance per string,
            // because each is attached to a different spannable.
            final ImageSpan openImg = new ImageSpan(openFlag, 1);
            final ImageSpan closeImg = new ImageSpan(closeFlag, 1);
            for (int i = 0; i < size; ++i) {
                // An entry with an empty nickname or empty contents adds no text and leaves its
                // tags row at {0,0}.
                if (!TextUtils.isEmpty(floor.get(i).getNikename())) {
                    if (!TextUtils.isEmpty(floor.get(i).getComment_contents())) {
                        // The span starts at the "@", two past num, to skip "//". Example:
                        // contents "hi" gives num 3 and a start of 5. Nickname "ab" gives an end
                        // of 5+1+2+1 = 9, just past "：". Contents "yo" then make num 11, the
                        // builder's new length.
                        tags[i][0] = num + 1 + 1;
                        sb.append("//@");
                        sb.append(floor.get(i).getNikename());
                        sb.append("：");
                        tags[i][1] = tags[i][0] + 1 + floor.get(i).getNikename().length() + 1;
                        sb.append(floor.get(i).getComment_contents());
                        num = tags[i][1] + floor.get(i).getComment_contents().length();
                    }
                }
            }
            final SpannableString totalSpan = new SpannableString(sb);
            final SpannableString collapseSpan = new SpannableString(String.valueOf(data.getComment_contents()) + "》");
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Both markers cover the single character at
            // contents.length(): "《" in the expanded text and "》" in the collapsed text.
            totalSpan.setSpan(openImg, data.getComment_contents().length(), data.getComment_contents().length() + 1, 17);
            collapseSpan.setSpan(closeImg, data.getComment_contents().length(), data.getComment_contents().length() + 1, 17);
            // Each "@nick：" range gets a text appearance plus a FloorClickSpan that opens that
            // user's comment page. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            for (int j = 0; j < size; ++j) {
                totalSpan.setSpan(new TextAppearanceSpan(this.context, 2131492874), tags[j][0], tags[j][1], 33);
                totalSpan.setSpan(new FloorClickSpan(this, floor, j), tags[j][0], tags[j][1], 33);
            }
            // Each string carries the span that shows the other one. The expanded text holds
            // CollapseSpan, which shows collapseSpan. The collapsed text holds ExpandSpan, which
            // shows totalSpan.
            final ClickableSpan collapseClick = new CollapseSpan(this, holder, collapseSpan);
            final ClickableSpan expandClick = new ExpandSpan(this, holder, totalSpan);
            totalSpan.setSpan(collapseClick, data.getComment_contents().length(), data.getComment_contents().length() + 1, 33);
            collapseSpan.setSpan(expandClick, data.getComment_contents().length(), data.getComment_contents().length() + 1, 33);
            holder.sourceView.setText(collapseSpan, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what delivers taps to the ClickableSpans in the text.
            holder.sourceView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            holder.sourceView.setText(data.getComment_contents());
        }
    }

    @Override
    protected final void bindView(final int position, final View view) {
        CommentViewHolder2 holder;
        // The findViewById lookups run only the first time a row view is bound; after that the
        // holder comes from the tag.
        if ((holder = (CommentViewHolder2)view.getTag()) == null) {
            holder = new CommentViewHolder2();
            holder.nameView = (TextView)view.findViewById(2131297221);
            holder.timeView = (TextView)view.findViewById(2131297222);
            holder.sourceView = (TextView)view.findViewById(2131296742);
            holder.countView = (TextView)view.findViewById(2131296584);
            holder.avatarView = (ImageView)view.findViewById(2131297225);
            holder.likeView = (TextView)view.findViewById(2131297226);
            holder.contentView = (TextView)view.findViewById(2131297228);
            holder.badgeView = (ImageView)view.findViewById(2131297229);
            holder.containerLayout = (RelativeLayout)view.findViewById(2131297224);
            holder.replyListView = (CommentReplyListView)view.findViewById(2131297223);
            holder.actionLayout = (LinearLayout)view.findViewById(2131297220);
            holder.dividerView = view.findViewById(2131297230);
            view.setTag(holder);
        }
        final UserCenterBean bean = (UserCenterBean)this.getItem(position);
        final UserCenterData data = bean.getData();
        final CommentReplyListView currentListView = holder.replyListView;
        final String[] splitTime = DateUtil.splitDate(bean.getCreateTime());
        // splitDate may return null, and then the two views are left untouched. Otherwise index 2
        // goes to nameView and index 1, prefixed with "/", goes to timeView.
        if (splitTime != null) {
            holder.nameView.setText(splitTime[2]);
            holder.timeView.setText("/" + splitTime[1]);
        }
        this.bindFloor(holder, data);
        final LinearLayout actionLayout = holder.actionLayout;
        // Row 0 always shows the action layout. A later row sets it INVISIBLE, keeping its space,
        // when the previous row has the same comment date.
        if (position != 0 && DateUtil.isSameDate(((UserCenterBean)this.getItem(position - 1)).getData().getComment_date(), data.getComment_date())) {
            actionLayout.setVisibility(4);
        }
        else {
            actionLayout.setVisibility(0);
        }
        // The divider is GONE only when a next row exists by the cached itemCount, has data, and
        // shares this row's date. Otherwise it is VISIBLE, as on the last row.
        if (position + 1 < this.itemCount) {
            final UserCenterBean next = (UserCenterBean)this.getItem(position + 1);
            if (next.getData() != null && DateUtil.isSameDate(data.getComment_date(), next.getData().getComment_date())) {
                holder.dividerView.setVisibility(8);
            }
            else {
                holder.dividerView.setVisibility(0);
            }
        }
        else {
            holder.dividerView.setVisibility(0);
        }
        holder.countView.setText(data.getDoc_name());
        // A new listener on each bind ties the click to the bean now shown in this recycled view.
        holder.countView.setOnClickListener(new CommentItemClickListener(this, bean));
        ArrayList<UserCenterData> items;
        // A null reply list is replaced by an empty one and stored back into the data. The reply
        // adapter therefore always gets a list, and later binds reuse it.
        if ((items = data.getReplys()) == null) {
            items = new ArrayList<UserCenterData>();
            data.setReplys(items);
        }
        // A fresh style-1 reply adapter is made on each bind. The same instance is given to the
        // popup listener, so popup actions use the list that is on screen.
        final ReplyListAdapter adapter = new ReplyListAdapter(context, items, listener, currentGuid, 1);
        currentListView.setAdapter(adapter);
        final UserCenterData likeData = bean.getData();
        // Unsupported rows show the getUptimes text. Supported rows show getSupport_n, which
        // CommentSupportCallback2 sets to uptimes + 1 after a successful support.
        if (!likeData.isSupported()) {
            holder.avatarView.setImageResource(2130838504);
            holder.likeView.setText(bean.getData().getUptimes());
        }
        else {
            holder.avatarView.setImageResource(2130838503);
            holder.likeView.setText(String.valueOf(likeData.getSupport_n()));
        }
        holder.avatarView.setOnClickListener(new CommentAvatarClickListener(this, holder, bean));
        holder.badgeView.setOnClickListener(new PopupShowClickListener(this, holder, view, bean, adapter));
    }

    /**
     * Shows an action popup 38dp high to the left of the anchor. Its top is the anchor's window y
     * minus a quarter of that height, and its right edge is 20px left of the anchor's x. Example:
     * at density 2 with the anchor at (600, 400) and the wide layout, w = 296 and h = 76. The
     * popup then sits at x = 600 - 296 - 20 = 284 and y = 400 - 19 = 381.
     */
    protected final void showPopupWindow(final View anchor, final View parent, final UserCenterBean bean, final ReplyListAdapter adapter) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        final int x = location[1];
        final int bx = location[0];
        final int h = DensityUtil.dipToPx(this.context, 38.0f);
        final int y = x - h / 4;
        final View popupView = LayoutInflater.from(this.context).inflate(2130903319, null);
        final View btn_1 = popupView.findViewById(2131296890);
        final View btn_2 = popupView.findViewById(2131296891);
        final View btn_3 = popupView.findViewById(2131296892);
        int w;
        // If the signed-in uid is null or differs from ownerGuid, btn_1 and another popup view are
        // shown and the width is 148dp. For the owner, both are GONE and the width is 74dp.
        if (this.currentGuid == null || !this.currentGuid.equals(this.ownerGuid)) {
            btn_1.setVisibility(0);
            popupView.findViewById(2131297237).setVisibility(0);
            w = DensityUtil.dipToPx(this.context, 148.0f);
        }
        else {
            btn_1.setVisibility(8);
            popupView.findViewById(2131297237).setVisibility(8);
            w = DensityUtil.dipToPx(this.context, 74.0f);
        }
        final PopupWindow mPopup = new PopupWindow(popupView, w, h);
        // With a background drawable and focus set, the popup window closes on a touch outside it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setFocusable(true);
        mPopup.setAnimationStyle(2131492878);
        // Gravity 0 is Gravity.NO_GRAVITY, so x and y are taken as window coordinates.
        mPopup.showAtLocation(parent, 0, bx - w - 20, y);
        // Each button listener receives the popup so that it can dismiss it.
        btn_1.setOnClickListener(new PopupDataClickListener(this, mPopup, bean, adapter));
        btn_2.setOnClickListener(new PopupDismissClickListener2(this, mPopup, bean));
        btn_3.setOnClickListener(new ReplyPopupClickListener(this, mPopup, anchor, bean));
    }
    
    /**
     * Also re-reads currentGuid from prefs, so a login change since construction is picked up.
     */
    public final void setOwnerGuid(final String ownerGuid) {
        UserAccountPrefs.getInstance();
        this.currentGuid = UserAccountPrefs.getString("uid");
        this.ownerGuid = ownerGuid;
    }

    @Override
    public final int getCount() {
        // Records the count as a side effect, because bindView reads itemCount to test for a next
        // row.
        return this.itemCount = super.getCount();
    }

    @Override
    protected final int getLayoutId(final int type) {
        // The argument is used as a position for getItemViewType. Only content type 1 maps to a
        // layout; any other type returns 0.
        switch (this.getItemViewType(type)) {
            case 1 :
                return 2130903316;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(final int position) {
        return ((UserCenterBean)this.getItem(position)).getContentType();
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    /**
     * Every row is disabled for list selection, so taps reach only the row's own views and spans.
     */
    @Override
    public final boolean isEnabled(final int position) {
        return false;
    }
}

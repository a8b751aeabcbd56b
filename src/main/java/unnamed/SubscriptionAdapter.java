/*
 * List adapter for subscribed categories in MySubscriptionActivity. Each row uses one layout and
 * caches a SubscriptionViewHolder in its tag. Each bind sets the row's height, text, colors,
 * edit-state icon and logo, and logos are loaded through the file cache. removeItem and insertItem
 * change the backing items in place for the drag and remove listeners. notifyDataSetChanged also
 * hides the edit button and leaves edit mode once the category list is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.MySubscriptionActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

import java.util.ArrayList;

public final class SubscriptionAdapter extends SimpleListAdapter<SubscriptionCategoryInfo> {

    final MySubscriptionActivity activity;

    public SubscriptionAdapter(MySubscriptionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getLayoutId(int position) {
        return R.layout.eping_read_subscription_item;
    }

    @Override
    protected final void bindView(int position, View view) {
        // A recycled view already carries its holder. The first bind creates one and attaches it,
        // so later binds skip the findViewById lookups.
        SubscriptionViewHolder holder = (SubscriptionViewHolder) view.getTag();

        if (holder == null) {
            holder = new SubscriptionViewHolder(activity, view);
            view.setTag(holder);
        }

        // Layout params are reset on every bind, which gives all rows full width and the
        // activity's header height even when views are recycled.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MySubscriptionActivity
                .getHeaderHeight(activity)));
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.main_channel_list_item_bg_day));
        // A null item skips all of the binding below, so the view keeps whatever it last showed.
        if (getItem(position) != null) {
            holder.titleView.setText(getItem(position).getName());
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.news_header));
            holder.lastDocView.setText(getItem(position).getLastDocName());
            holder.lastDocView.setTextColor(activity.getResources().getColor(R.color.channel_item_grey));
            // The state icon follows edit mode: the delete button while editing, its pressed
            // variant otherwise.
            if (MySubscriptionActivity.isEditing(activity)) {
                holder.stateIconView.setBackgroundResource(R.drawable.child_item_delete_button);
            } else {
                holder.stateIconView.setBackgroundResource(R.drawable.child_item_delete_button_pressed);
            }

            // A null or empty logo hides both the logo and its mask.
            if (TextUtils.isEmpty(getItem(position).getLogo())) {
                holder.logoView.setVisibility(View.GONE);
                holder.logoMaskView.setVisibility(View.GONE);
            } else {
                holder.logoMaskView.setVisibility(View.VISIBLE);
                // The bitmap request targets logoView directly, so the file cache fills the image
                // when the load finishes.
                IfengNewsApp.getFileCache().loadRequest(
                        new DataRequest(getItem(position).getLogo(), holder.logoView, Bitmap.class, MySubscriptionActivity
                                .getHostActivity(activity)));
            }
        }
    }

    /**
     * Changes only the backing items. Callers must call notifyDataSetChanged afterwards for the
     * list to redraw.
     */
    public final void removeItem(SubscriptionCategoryInfo info) {
        items.remove(info);
    }

    /**
     * The insert happens only if the backing items are an ArrayList; otherwise the call does
     * nothing. ArrayList.add requires 0 <= index <= size, so with 4 items an index of 4 appends
     * and 5 throws IndexOutOfBoundsException.
     */
    public final void insertItem(SubscriptionCategoryInfo info, int index) {
        if (items instanceof ArrayList<?>) {
            ((ArrayList<SubscriptionCategoryInfo>) items).add(index, info);
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // The check uses the activity's category list, not this adapter's items. A null or empty
        // list exits edit mode and makes the edit button INVISIBLE, which keeps its layout space.
        if (MySubscriptionActivity.getCategoryList(activity) == null || MySubscriptionActivity.getCategoryList(activity).size() == 0) {
            if (MySubscriptionActivity.isEditing(activity)) {
                MySubscriptionActivity.toggleEditMode(activity);
            }
            MySubscriptionActivity.getEditButton(activity).setVisibility(View.INVISIBLE);
        } else {
            MySubscriptionActivity.getEditButton(activity).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Wraps the channel item adapter to splice one fixed header view into the list at
 * selectedPosition. Rows after the header shift back by one when mapped to the underlying items.
 * The header row gets its own view type and is disabled. A selectedPosition of 0 or less,
 * including the default -1, turns the header off.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class RecommendChannelAdapter extends ChannelItemAdapter {
    private int selectedPosition = -1;
    final RecommendChannelFragment fragment;

    final private View headerView;

    public RecommendChannelAdapter(final RecommendChannelFragment fragment, final Context context) {
        super(context, RecommendChannelFragment.getChannel(fragment));
        this.fragment = fragment;
        headerView = View.inflate(context, R.layout.recommend_header, null);
        // The header's own click listener triggers a refresh through the fragment, since the list
        // row itself is disabled.
        headerView.setOnClickListener(new HeaderClickListener(this, fragment));
    }

    public void setHeaderPosition(final int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        final int count = super.getCount();
        // The header is counted only when it falls inside the item range; for example, 10 items
        // with the header at 3 give 11 rows, but with the header at 10 they give 10.
        return selectedPosition > 0 && selectedPosition < count ? count + 1 : count;
    }

    @Override
    public ChannelItemBean getItem(final int position) {
        // Rows past the header read the item one before; for example, with the header at 3, row 5
        // reads item 4.
        return (ChannelItemBean) super.getItem(selectedPosition > 0 && position > selectedPosition ? position - 1 : position);
    }

    @Override
    public long getItemId(final int position) {
        return super.getItemId(selectedPosition > 0 && position > selectedPosition ? position - 1 : position);
    }

    @Override
    public int getItemViewType(final int position) {
        // 头部视图不参与复用
        return selectedPosition > 0 && position == selectedPosition ? -1 : super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return selectedPosition > 0 && position == selectedPosition ? headerView : super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        final int count = super.getViewTypeCount();
        // Adds one view type for the header when it lies within range, matching getCount.
        return selectedPosition > 0 && selectedPosition < super.getCount() ? count + 1 : count;
    }

    @Override
    public boolean isEnabled(final int position) {
        return !(selectedPosition > 0 && selectedPosition < super.getCount() && position == selectedPosition);
    }
}

/*
 * List adapter that draws each channel item with the renderer chosen by the item's getAdapterType
 * value, so the layout and the bind logic always come from the same renderer. The list needs
 * getItemViewType to return 0 to 7, matching the eight renderer types, so adding a type means
 * raising the count returned below.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;

public class ChannelItemAdapter extends SimpleListAdapter<ChannelItemBean> {
    private Channel channel;
    
    public ChannelItemAdapter(Context context, Channel channel) {
        super(context);
        this.channel = channel;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return ItemRenderer.getRenderer(getItem(viewType).getAdapterType()).getLayoutId();
    }
    
    @Override
    protected void bindView(int position, View view) {
        ItemRenderer.getRenderer(getItem(position).getAdapterType()).bindView(context, view, getItem(position), channel);
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getAdapterType();
    }
}

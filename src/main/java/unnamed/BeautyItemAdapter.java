/*
 * List adapter for beauty items that always uses the channel_item_photos layout. It hands every
 * row to the renderer for view type 5, ArticleRenderer, which builds its holder on that same
 * layout. The context and channel given at construction go to every bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.BeautyItemBean;

public final class BeautyItemAdapter extends SimpleListAdapter<BeautyItemBean> {
    private Context beautyContext;
    private Channel channel;
    
    public BeautyItemAdapter(Context context, Channel channel) {
        super(context);
        beautyContext = context;
        this.channel = channel;
    }
    
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.channel_item_photos;
    }

    @Override
    protected void bindView(int position, View view) {
        ItemRenderer.getRenderer(5).bindView(beautyContext, view, getItem(position), channel);
    }
}

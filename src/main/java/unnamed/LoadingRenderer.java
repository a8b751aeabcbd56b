/*
 * Renders the loading row with the loading_firstitem layout and a TitleCellHolder. Every bind
 * ignores the item and channel and sets the title text to the network-data-loading string.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

public final class LoadingRenderer extends ItemRenderer {
    
    @Override
    public int getLayoutId() {
        return R.layout.loading_firstitem;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        ((TitleCellHolder)holder).titleText.setText(R.string.toast_network_data_loading);
    }

    @Override
    protected CellHolder createHolder() {
        return new TitleCellHolder();
    }
}

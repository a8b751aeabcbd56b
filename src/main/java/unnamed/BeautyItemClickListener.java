/*
 * Click handler that opens the detail screen for one beauty item through ExtensionIntentLauncher.
 * It passes the item, its channel unchecked and the flag true.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.BeautyItemBean;

final class BeautyItemClickListener implements View.OnClickListener {
    final Context context;
    final BeautyItemBean item;
    final Channel channel;

    BeautyItemClickListener(Context context, BeautyItemBean item, Channel channel) {
        this.context = context;
        this.item = item;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        ExtensionIntentLauncher.openBeautyDetail(this.context, this.item, this.channel, true);
    }
}

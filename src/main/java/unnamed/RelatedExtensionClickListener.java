/*
 * Opens a related item through ExtensionIntentLauncher. It builds an Extension from the item,
 * using the id as url and the item's type. It then launches it from the adapter's context, passing
 * 1280 as the third argument.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.sport_live_new.entity.RelativeNew;

final class RelatedExtensionClickListener implements View.OnClickListener {
    final SportLiveAdapter holder;
    final RelativeNew relatedNew;

    RelatedExtensionClickListener(SportLiveAdapter sportLiveAdapter, RelativeNew relatedNewItem) {
        holder = sportLiveAdapter;
        relatedNew = relatedNewItem;
    }

    @Override
    public final void onClick(View arg0) {
        Extension extension = new Extension();
        extension.setUrl(relatedNew.getId());
        extension.setType(relatedNew.getType());
        ExtensionIntentLauncher.launchExtensionWithType(holder.context, extension, 1280);
    }
}

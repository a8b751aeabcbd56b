/*
 * Handles taps on a live item's linked text. A link of type web opens in the in-app browser
 * activity, and any other type is wrapped in an Extension and dispatched by
 * ExtensionIntentLauncher; both paths use the same opening animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItem;

final class LinkClickListener implements View.OnClickListener {
    final SportLiveAdapter adapter;
    final SportLiveNewForLiveItem item;

    LinkClickListener(SportLiveAdapter adapter2, SportLiveNewForLiveItem item) {
        adapter = adapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // getLink() must be non-null; the adapter attaches this listener only when it is.
        if ("web".equals(item.getLink().getType())) {
            Intent intent = new Intent(adapter.context, AdDetailActivity.class);      
            intent.setAction("action.com.ifeng.news2.from_app");
            intent.putExtra("URL", item.getLink().getUrl());
            adapter.context.startActivity(intent);
        } else {
            // Only url and type are copied; the link's color stays with the adapter's text
            // styling.
            final Extension extension = new Extension();
            extension.setUrl(item.getLink().getUrl());
            extension.setType(item.getLink().getType());
            ExtensionIntentLauncher.startExtension(adapter.context, extension);
        }
        ((Activity) adapter.context).overridePendingTransition(R.anim.open_activity, R.anim.activity_nochange);
    }
}

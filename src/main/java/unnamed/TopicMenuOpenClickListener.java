/*
 * Launches a topic menu's link on click. A fresh Extension with type "web" and the menu's url is
 * handed, with the context, to ExtensionIntentLauncher.startExtension.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.channel.entity.Extension;

final class TopicMenuOpenClickListener implements View.OnClickListener {
    final TopicMenu menu;
    final Context context;

    TopicMenuOpenClickListener(final TopicMenu menu, final Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        final Extension extension = new Extension();
        extension.setType("web");
        extension.setUrl(menu.getUrl());
        ExtensionIntentLauncher.startExtension(context, extension);
    }
}

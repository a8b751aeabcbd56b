/*
 * Click handler for a topic menu item. It wraps the menu's url in a new Extension marked "web" and
 * starts it through ExtensionIntentLauncher using the context given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.channel.entity.Extension;

final class TopicMenuUrlClickListener implements View.OnClickListener {
    final TopicMenu menu;
    final Context context;

    TopicMenuUrlClickListener(final TopicMenu menu, final Context context) {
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

/*
 * Click listener for a topic menu entry. Each click creates a new web-type Extension holding
 * menu.getUrl() and launches it through ExtensionIntentLauncher with the stored context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.channel.entity.Extension;

final class TopicMenuLinkClickListener implements View.OnClickListener {
    final TopicMenu menu;
    final Context context;

    TopicMenuLinkClickListener(final TopicMenu menu, final Context context) {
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

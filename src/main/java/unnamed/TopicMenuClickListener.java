/*
 * Opens a menu entry as a "web" extension; the URL is read from the menu at click time, not at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.channel.entity.Extension;

final class TopicMenuClickListener implements View.OnClickListener {
    final TopicMenu menu;
    final Context context;
    TopicMenuClickListener(TopicMenu menu,Context context){
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Extension extension = new Extension();
        extension.setType("web");
        extension.setUrl(menu.getUrl());
        ExtensionIntentLauncher.startExtension(context, extension);
    }
}

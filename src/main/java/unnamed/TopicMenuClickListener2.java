/*
 * On click, this builds an Extension of type "web" that carries the menu's url, and passes it with
 * the stored context to ExtensionIntentLauncher.startExtension.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.channel.entity.Extension;

/**
 * 适应于话题页内菜单点击事件
 *
 */
final class TopicMenuClickListener2 implements View.OnClickListener {
    final TopicMenu menu;
    final Context context;

    TopicMenuClickListener2(final TopicMenu menu, final Context context) {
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

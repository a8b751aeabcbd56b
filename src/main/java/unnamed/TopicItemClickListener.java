/*
 * Opens the first link of the tapped topic, using the click position as a direct index into the
 * supplied list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.channel.entity.Extension;

import java.util.ArrayList;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList topicList;
    final Context context;
    TopicItemClickListener(ArrayList arrayList,Context context){
        this.topicList = arrayList;
        this.context = context;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Extension extension;
        // Any exception while reading the item, such as an out-of-range index or a
        // non-TopicContent element, falls back to a new empty Extension, which is still launched.
        try {
            extension = ExtensionUtils.getFirstExtension(((TopicContent) this.topicList.get(i)).getLinks());
        } catch (Exception e) {
            extension = new Extension();
        }
        ExtensionIntentLauncher.startExtension(this.context, extension);
    }
}

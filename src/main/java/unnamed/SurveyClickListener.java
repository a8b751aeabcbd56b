/*
 * Opens a topic's survey on click. With no network, it shows a short toast and stops. Otherwise it
 * builds a "survey" extension from the topic id, the share thumbnail and the id of the first pod
 * item, and passes it to ExtensionIntentLauncher.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.channel.entity.Extension;

final class SurveyClickListener implements View.OnClickListener {
    final Context context;
    final TopicSubject topic;
    SurveyClickListener(Context context,TopicSubject topic){
        this.context = context;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkState.isConnected()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context,"当前无网络",0).show();
            return;
        }
        Extension extension = new Extension();
        extension.setType("survey");
        extension.setCategory(topic.getTopicId());
        extension.setThumbnail(topic.getShareThumbnail());
        // The pod list must be non-empty and its first element a TopicContent, or this throws.
        extension.setUrl(((TopicContent) topic.getPodItems().get(0)).getId());
        ExtensionIntentLauncher.startExtensionWithFlag(context,extension,0);
    }
}

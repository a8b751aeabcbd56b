/*
 * Handles taps on a topic item. It takes the topic's first link extension, adds the topic id, the
 * topic URL of a hosting TopicDetailModuleActivity and the comment count, records the link as read
 * and launches it. Listeners built with the two-argument constructor then post ColorResetTask2 100
 * ms later to restyle the tapped row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.channel.entity.Extension;

public final class TopicClickListener implements View.OnClickListener {
    private TopicContent topic;
    /**
     * Private and never reassigned, so every launch passes 0.
     */
    private int sourceType = 0;
    private boolean resetColors;
    Context context;

    public TopicClickListener(Context context, TopicContent topic) {
        this.resetColors = true;
        this.topic = topic;
        this.context = context;
    }

    /**
     * The byte argument is not read; this overload only sets resetColors to false, so the tapped
     * row is not restyled.
     */
    public TopicClickListener(Context context, TopicContent topic, byte b) {
        this.resetColors = false;
        this.topic = topic;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (topic != null) {
            final Extension extension = ExtensionUtils.getFirstExtension(topic.getLinks());
            if (extension != null) {
                extension.setCategory(topic.getTopicId());
                // Any context other than TopicDetailModuleActivity gets an empty topic URL.
                extension.setTopicUrl(context instanceof TopicDetailModuleActivity ? ((TopicDetailModuleActivity)context).topicUrl : "");
                extension.setCommentsAll(topic.getCommentCount());
                ReadRecordStore.markRead(extension.getUrl());
                ExtensionIntentLauncher.startExtensionWithFlag(context, extension, sourceType);
                // Skipped for a null view; the delayed task runs on the view's thread after the
                // launch call returns.
                if (resetColors && view != null)
                    view.postDelayed(new ColorResetTask2(this, view), 100L);
            }
        }
    }

}

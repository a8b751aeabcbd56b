/*
 * Click listener that starts CommentsActivity for a topic subject. It passes the www url twice,
 * the title, the topic id, two true flags, the image and share urls, a fixed action string and the
 * TOPIC article-type abbreviation.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.util.StatisticUtil;

final class TopicSubjectCommentClickListener implements View.OnClickListener {
    final Context context;
    final TopicSubject subject;

    TopicSubjectCommentClickListener(final Context context, final TopicSubject subject) {
        this.context = context;
        this.subject = subject;
    }

    @Override
    public final void onClick(final View view) {
        // The arguments are positional and their meaning is set by CommentsActivity.start, so this
        // order must be kept when editing.
        CommentsActivity.start(
                context,
                subject.getWwwUrl(),
                subject.getTitle(),
                subject.getWwwUrl(),
                subject.getTopicId(),
                true,
                true,
                subject.getImageUrl(),
                subject.getShareUrl(),
                "action.com.ifeng.news2.form_topic2",
                StatisticUtil.ArticleType.TOPIC.getAbbreviation());
    }
}

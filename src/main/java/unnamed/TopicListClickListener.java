/*
 * Handles the two toolbar taps on the topic list screen. One tap closes the screen, sometimes
 * calling a launcher first. The other opens the comments screen for the topic.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.TopicListActivity;
import com.tortemex.news2.util.StatisticUtil;

public final class TopicListClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    public TopicListClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.equals(TopicListActivity.getShareButton(this.activity))) {
            // A null intent or a missing extra counts as false, so only launches that set
            // redirect_home to true call the launcher before finishing.
            if (this.activity.getIntent() != null && this.activity.getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false)) {
                ExtensionIntentLauncher.openNewsMasterWithArticle(this.activity);
            }
            this.activity.finish();
            this.activity.overridePendingTransition(2130968583, 2130968588);
        } else if (view.equals(TopicListActivity.getWebButton(this.activity))) {
            // Every topic detail comes from the activity's accessors, and the topic abbreviation
            // is passed as the article type.
            CommentsActivity.launch(this.activity, TopicListActivity.getCommentsUrl2(this.activity), TopicListActivity.getCommentType2(this.activity), TopicListActivity.getTitle2(this.activity), TopicListActivity.getWwwUrl2(this.activity), TopicListActivity.getDocumentId3(this.activity), "action.com.ifeng.news2.form_topic2", StatisticUtil.ArticleType.TOPIC.getAbbreviation());
        }
    }
}

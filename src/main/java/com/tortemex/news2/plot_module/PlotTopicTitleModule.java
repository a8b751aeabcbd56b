/*
 * Builds the title header of a plot topic screen and appends a block of its hottest comments below
 * it. initViews inflates the header and takes the title view from the host activity, and bindData
 * fills the title and intro, points the activity's comment button at this module, adds the header
 * and starts loading comments with a listener that wraps this module. addHottestComments writes
 * rows into the container handed to setContainer, so setContainer must run first or the addView
 * calls fail on a null container. Every click routed here opens the comments screen for the plot.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.PlotTopicModuleActivity;
import com.tortemex.news2.bean.AllComments;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.StatisticUtil;
import com.jaltavia.view.RecyclingImageView;

import java.util.ArrayList;

import unnamed.CommentsLoadListener;
import unnamed.ImageLoadListener;
import unnamed.DataRequest;

public class PlotTopicTitleModule extends PlotBaseModule {

    private TextView titleText;

    private TextView introText;

    private TextView headerTitleView;

    private String defaultUserName = "示例新闻";
    private String commentsTitle = "跟帖";

    private View rootView;

    private LinearLayout container = null;
    private String commentSource;

    private CommentsManager commentsManager = null;

    public PlotTopicTitleModule(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        commentsManager = new CommentsManager();
    }

    public PlotTopicTitleModule(final Context context) {
        super(context);
        commentsManager = new CommentsManager();
    }

    @Override
    public final void bindData() {
        super.bindData();
        // The intro is set only together with a non-empty title, so an empty title leaves both
        // text views as inflated.
        if (!TextUtils.isEmpty(plot.getTitle())) {
            titleText.setText(plot.getTitle());
            introText.setText(plot.getIntro());
        }

        ((PlotTopicModuleActivity) context).commentButton
            .setOnClickListener(this);

        addView(rootView);

        // 评论区块
        commentsManager.loadComments(plot.getWwwUrl(), new CommentsLoadListener(this));
    }

    @Override
    public final void initViews(final Context context) {
        super.initViews(context);
        rootView = inflater.inflate(R.layout.plot_header_title, null);
        titleText = (TextView) rootView.findViewById(R.id.plot_header_title);
        introText = (TextView) rootView.findViewById(R.id.plot_header_summary);
        rootView.findViewById(R.id.huodong_container).setVisibility(View.GONE);
        headerTitleView = ((PlotTopicModuleActivity) context).titleView;
    }

    public final void setContainer(LinearLayout container, String commentSource) {
        this.commentSource = commentSource;
        this.container = container;
    }

    /**
     * Returns true only when there are hottest comments to show; null or empty data adds nothing
     * and returns false.
     */
    public final boolean addHottestComments(AllComments bean) {
        ArrayList<Comment> data = bean.getHottest();

        if (data != null && data.size() > 0) {

            // At most five rows are shown, e.g. eight hottest comments give one title view, five
            // rows and the footer.
            int dataCount = data.size() > 5 ? 5 : data.size();

            container.addView(getLeftTitleView());

            for (int i = 0; i < dataCount; i++) {
                Comment comment = data.get(i);
                View itemView = inflater.inflate(2130903375, null);
                RecyclingImageView userFaceView = (RecyclingImageView) itemView.findViewById(2131297436);
                // Each avatar loads asynchronously into its own row's image view, so rows appear
                // before their pictures.
                IfengNewsApp.getImageLoader().load(
                    new DataRequest(comment.getUserFace(), userFaceView, Bitmap.class, context),
                    new ImageLoadListener());
                TextView userNameView = (TextView) itemView.findViewById(2131297444);
                TextView ipFromView = (TextView) itemView.findViewById(2131297439);
                TextView contentView = (TextView) itemView.findViewById(2131297446);
                itemView.findViewById(2131297442).setVisibility(View.GONE);
                itemView.findViewById(2131297445).setVisibility(View.GONE);
                // Every row shows the fixed defaultUserName rather than anything taken from the
                // comment.
                userNameView.setText(defaultUserName);
                ipFromView.setText(comment.getIp_from());
                contentView.setText(comment.getComment_contents());
                container.addView(itemView);
            }

            View moreLayout = inflater.inflate(R.layout.comments_more_layout, null);
            // The footer shares this module as its click listener with the activity's comment
            // button, so both lead to onClick.
            moreLayout.setOnClickListener(this);
            container.addView(moreLayout);
            return true;
        }
        return false;
    }

    public View getLeftTitleView() {
        final View childView = inflater.inflate(R.layout.comment_hottest_layout_item, null);
        // Only the left and bottom edges get padding; top and right are zero.
        childView.setPadding(
            getResources().getDimensionPixelSize(
            R.dimen.inside_padding),
            0, 0, getResources().getDimensionPixelSize(R.dimen.s36));
        TextView tv = (TextView) childView.findViewById(R.id.comment_item_name);
        tv.setText(commentsTitle);
        return childView;
    }

    @Override
    public void onClick(final View v) {
        // The plot's www URL is passed in several argument positions, and commentSource stays null
        // if setContainer was never called.
        CommentsActivity.start(context, plot.getWwwUrl(),
            null, plot.getCommentTitle(), plot.getWwwUrl(),
            plot.getDocumentId(), true, true, plot.getBgImage(),
            plot.getWwwUrl(), null, "com.tortemex.news2.action.from_plotatlas",
            StatisticUtil.ArticleType.PLOT_TOPIC.getAbbreviation(),
            commentSource);
    }

    public static TextView getHeaderTitleView(
        final PlotTopicTitleModule module) {
        return module.headerTitleView;
    }
}

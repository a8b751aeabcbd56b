package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.topic_module.VoteModuleNew;

import java.util.ArrayList;

/**
 * 专题块到列表行: 一个 "list" 块每个条目一行, 其他块各占一行. 行号从 0 起, 每块的 startPosition
 * 是它第一行的行号 (getItemCount 时算出).
 */
public final class TopicSubjectHelper {

    /** 专题页能显示的块 */
    private static final String[] VIEWS = {"text", "list", "slider", "focus", "vote", "survey", "ad", "comment"};

    /** 各块在 TopicSubjectAdapter.viewTypeLayouts 中的布局序号, 与 VIEWS 一一对应 */
    private static final int[] TYPES = {3, 1, 2, 5, 0, 6, 9, 10};

    private TopicSubjectHelper() {
    }

    static boolean supports(String view) {
        return indexOf(view) >= 0;
    }

    private static int indexOf(String view) {
        for (int i = 0; i < VIEWS.length; i++) {
            if (VIEWS[i].equals(view)) {
                return i;
            }
        }
        return -1;
    }

    private static int rowsOf(TopicSubject subject) {
        return "list".equals(subject.getView()) ? subject.getPodItems().size() : 1;
    }

    public static int getItemCount(ArrayList<TopicSubject> subjects) {
        int count = 0;
        if (subjects != null) {
            for (TopicSubject subject : subjects) {
                subject.setStartPosition(count);
                count += rowsOf(subject);
            }
        }
        return count;
    }

    /** 行所在的块; 行号超出时为 null */
    public static Object getItem(int position, ArrayList<TopicSubject> subjects) {
        int start = 0;
        for (TopicSubject subject : subjects) {
            int rows = rowsOf(subject);
            if (position < start + rows) {
                return subject;
            }
            start += rows;
        }
        return null;
    }

    /** 未知的块用分隔行 (4) */
    public static int getViewType(int position, TopicSubject subject) {
        int index = subject == null ? -1 : indexOf(subject.getView());
        return index < 0 ? 4 : TYPES[index];
    }

    /** 布局是空的竖直 LinearLayout, 标题和正文两行字在这里加入 */
    public static Object createHolder(int position, TopicSubject subject, View convertView) {
        LinearLayout root = (LinearLayout) convertView;
        RowHolder holder = new RowHolder();
        holder.root = root;
        holder.post.contentLayout = root;
        holder.title = new TextView(root.getContext());
        holder.title.setId(R.id.top_title);
        holder.text = new TextView(root.getContext());
        root.addView(holder.title);
        root.addView(holder.text);
        return holder;
    }

    public static void bindHolder(Context context, int position, TopicSubject subject, Object itemHolder) {
        RowHolder holder = (RowHolder) itemHolder;
        String title = null;
        String text = null;
        holder.root.setOnClickListener(null);
        holder.root.setClickable(false);
        if (subject != null) {
            String view = subject.getView();
            ArrayList<TopicContent> items = subject.getPodItems();
            if ("list".equals(view)) {
                TopicContent content = items.get(position - subject.getStartPosition());
                title = content.getTitle();
                text = content.getIntro();
            } else if ("text".equals(view)) {
                title = subject.getTitle();
                text = subject.getContent() != null ? subject.getContent().getIntro() : null;
            } else if ("vote".equals(view)) {
                TopicDetailModuleActivity activity = (TopicDetailModuleActivity) context;
                if (activity.voteData == null || activity.voteData.getData() == null) {
                    title = firstTitle(subject);
                } else if (holder.vote == null || holder.vote.moduleInfo != subject) {
                    // 投票数据到了: 这一行放投票模块
                    holder.root.removeView(holder.vote);
                    holder.vote = new VoteModuleNew(context);
                    holder.vote.moduleInfo = subject;
                    holder.vote.loadVoteData();
                    holder.root.addView(holder.vote);
                }
            } else if ("ad".equals(view)) {
                title = subject.getAdurl();
            } else if ("comment".equals(view)) {
                title = subject.getUname();
                text = subject.getComment_contents();
                // 点一下顶这条评论; 顶过的不再响应
                if (!subject.isUped()) {
                    holder.root.setOnClickListener(new TopicSubjectClickListener(subject, context, holder.post));
                }
            } else {
                title = firstTitle(subject);
            }
        }
        holder.title.setText(title == null ? "" : title);
        holder.text.setText(text == null ? "" : text);
        holder.text.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static String firstTitle(TopicSubject subject) {
        ArrayList<TopicContent> items = subject.getPodItems();
        return items.isEmpty() ? subject.getTitle() : items.get(0).getTitle();
    }

    static final class RowHolder {
        LinearLayout root;
        TextView title;
        TextView text;
        VoteModuleNew vote;
        /** 评论行: 顶的动画落在 contentLayout (整行) 上 */
        final HotPostHolder post = new HotPostHolder();
    }
}

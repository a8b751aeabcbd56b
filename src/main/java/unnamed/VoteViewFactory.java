package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * Builds the view of a vote: its topic, one row per item and, once the user has voted or the vote
 * is closed, each item's count and share with a share button. Tapping an item of an open vote
 * tells the select listener.
 */
public final class VoteViewFactory implements View.OnClickListener {

    private static final int[] BAR_COLORS = {0xffe85b5b, 0xff4a90e2, 0xfff5a623, 0xff7ed321, 0xff9b59b6};

    private final Context context;
    private final int backgroundRes;
    private final LinearLayout root;

    public VoteItemSelectListener selectListener;
    public ShareListener shareListener;

    /**
     * When true the counts are shown before the user votes as well.
     */
    public boolean expanded;

    private Data data;
    private boolean submitted;
    private VoteItemInfo chosen;

    private VoteViewFactory(Context context, int backgroundRes) {
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
    }

    public static VoteViewFactory create(Context context, int backgroundRes) {
        return new VoteViewFactory(context, backgroundRes);
    }

    public VoteViewFactory bind(Data data) {
        this.data = data;
        return this;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * Marks the vote as taken: the chosen item gets the user's vote and the results are shown.
     */
    public void setSubmitted(boolean submitted) {
        if (submitted && !this.submitted && chosen != null && data != null) {
            countVote(data, chosen);
        }
        this.submitted = submitted;
        if (data != null) {
            build();
        }
    }

    /**
     * Adds one vote to the item and the total and works out every item's share again.
     */
    public static void countVote(Data data, VoteItemInfo item) {
        int total = parse(data.getVotecount()) + 1;
        data.setVotecount(String.valueOf(total));
        item.setVotecount(String.valueOf(parse(item.getVotecount()) + 1));
        for (VoteItemInfo info : data.getIteminfo()) {
            info.setNump(Math.round(parse(info.getVotecount()) * 1000f / total) / 10.0f);
        }
    }

    private static int parse(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public View build() {
        root.removeAllViews();
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes);
        }
        int pad = dp(10);
        root.setPadding(pad, pad, pad, pad);
        if (data == null) {
            return root;
        }
        TextView topic = new TextView(context);
        topic.setText(data.getTopic());
        topic.setTextSize(17);
        topic.setTextColor(Color.BLACK);
        root.addView(topic);
        boolean open = !data.isOverDue() && !submitted;
        boolean showResult = expanded || !open;
        int index = 0;
        for (VoteItemInfo item : data.getIteminfo()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(0, dp(6), 0, dp(6));
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(15);
            row.addView(title);
            if (showResult) {
                LinearLayout bar = new LinearLayout(context);
                bar.setOrientation(LinearLayout.HORIZONTAL);
                bar.setGravity(Gravity.CENTER_VERTICAL);
                View fill = new View(context);
                fill.setBackgroundColor(BAR_COLORS[index % BAR_COLORS.length]);
                float share = Math.max(0f, Math.min(100f, item.getNump()));
                bar.addView(fill, new LinearLayout.LayoutParams(0, dp(8), share));
                View rest = new View(context);
                bar.addView(rest, new LinearLayout.LayoutParams(0, dp(8), 100f - share));
                TextView count = new TextView(context);
                count.setText(item.getVotecount() + "票 " + item.getNump() + "%");
                count.setPadding(dp(6), 0, 0, 0);
                LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(dp(110),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bar.addView(count, countParams);
                row.addView(bar);
            }
            if (open) {
                row.setTag(item);
                row.setOnClickListener(this);
            }
            root.addView(row);
            index++;
        }
        TextView total = new TextView(context);
        total.setText("共" + data.getVotecount() + "人参与");
        root.addView(total);
        if (!open) {
            TextView share = new TextView(context);
            share.setText("分享");
            share.setTag("share");
            share.setPadding(0, dp(6), 0, 0);
            share.setOnClickListener(this);
            root.addView(share);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof VoteItemInfo) {
            chosen = (VoteItemInfo) tag;
            if (selectListener != null) {
                selectListener.onItemSelected(chosen);
            }
        } else if ("share".equals(tag) && shareListener != null) {
            shareListener.onShare();
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * The vote of a plot module: its items to vote for and, once enabled after a vote, the results
 * with a share button.
 */
public final class VoteView extends LinearLayout implements VoteItemSelectListener, ShareListener {

    public VoteSelectListener selectListener;
    public VoteSubmitListener submitListener;

    private final VoteViewFactory factory;

    private VoteView(Context context, int backgroundRes) {
        super(context);
        setOrientation(VERTICAL);
        factory = VoteViewFactory.create(context, backgroundRes);
        factory.selectListener = this;
        factory.shareListener = this;
    }

    public static VoteView create(Context context, int backgroundRes) {
        return new VoteView(context, backgroundRes);
    }

    /**
     * Shows the vote; a vote the user has already taken shows its results.
     */
    public void bind(Data data, boolean voted) {
        removeAllViews();
        factory.bind(data);
        if (voted) {
            factory.setSubmitted(true);
        }
        addView(factory.build());
    }

    /**
     * Enabling the view after a vote shows the results and the share button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled && getChildCount() > 0) {
            factory.setSubmitted(true);
        }
    }

    @Override
    public void onItemSelected(VoteItemInfo item) {
        if (selectListener != null) {
            selectListener.submitVote(item);
        }
    }

    @Override
    public void onShare() {
        if (submitListener != null) {
            submitListener.share();
        }
    }
}

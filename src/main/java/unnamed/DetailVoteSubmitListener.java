/*
 * Receives the outcome of submitting a vote for one item. On success it stores participation and
 * adds one to the total and to the chosen item's count. It then recomputes every item's share in
 * the activity's stored vote data, gives a ThumbnailLoader a success message and sends the updated
 * data to athene.complete. On failure or no network, it ends the refreshing state and calls
 * notifyWebCallback with the callback id.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * 详情页投票回调
 */
public final class DetailVoteSubmitListener implements VoteListener {
    final DetailActivity activity;
    final String voteId;
    /**
     * Id of the item voted for; it is compared with each item's id to find which count to raise.
     */
    final String itemId;
    final String callbackId;


    public DetailVoteSubmitListener(DetailActivity activity, String voteId, String itemId, String callbackId) {
        this.activity = activity;
        this.voteId = voteId;
        this.itemId = itemId;
        this.callbackId = callbackId;
    }

    @Override
    public final void onNetworkUnavailable() {
        DetailActivity.setRefreshing(this.activity, false);
        DetailActivity.notifyWebCallback(this.activity, this.callbackId);
        this.activity.toastHelper.showIconWithTitleAndSubtitleRes(R.drawable.all_toast_nonetwork_icon, R.string.all_toast_title_nonetwork, R.string.all_toast_subtitle_nonetwork);
    }

    @Override
    public final void onVoteSuccess(String str) {
        // Stored with type 2, which DetailVoteCallback checks on later loads to hide the active
        // state.
        SurveyStore.markParticipated(DetailActivity.getStoreContext(this.activity), this.voteId, 2);
        // Counts are strings, so the total is parsed, incremented and written back as text; for
        // example, "99" becomes "100".
        DetailActivity.getVoteData(this.activity).setVotecount(Integer.valueOf(Integer.valueOf(DetailActivity.getVoteData(this.activity).getVotecount()).intValue() + 1) + "");
        // Runs after the total is raised, and the chosen item is incremented before its own share
        // is computed. Each share is the item's count over the new total; 25 of 100 gives 0.25,
        // which goes to formatPercent, and the result divided by 10 is stored as nump.
        for (int i = 0; i < DetailActivity.getVoteData(this.activity).getIteminfo().size(); i++) {
            if (this.itemId.equals(((VoteItemInfo) DetailActivity.getVoteData(this.activity).getIteminfo().get(i)).getId())) {
                ((VoteItemInfo) DetailActivity.getVoteData(this.activity).getIteminfo().get(i)).setVotecount(Integer.valueOf(Integer.valueOf(((VoteItemInfo) DetailActivity.getVoteData(this.activity).getIteminfo().get(i)).getVotecount()).intValue() + 1) + "");
            }
            ((VoteItemInfo) DetailActivity.getVoteData(this.activity).getIteminfo().get(i)).setNump(DetailActivity.formatPercent(Float.valueOf((float) Integer.valueOf(((VoteItemInfo) DetailActivity.getVoteData(this.activity).getIteminfo().get(i)).getVotecount()).intValue() / Integer.valueOf(DetailActivity.getVoteData(this.activity).getVotecount()).intValue())) / 10.0f);
        }
        Gson mapper = new Gson();
        // The refreshing state ends before the message is shown and the page is updated.
        DetailActivity.setRefreshing(this.activity, false);
        new ThumbnailLoader(this.activity).loadThumbnail("投票成功");
        if (DetailActivity.getWebView(this.activity) != null) {
            // Here the JSON is escaped rather than URL-encoded, and only three arguments are
            // passed, unlike the reply built in DetailVoteCallback.
            DetailActivity.getWebView(this.activity).loadUrl("javascript:athene.complete('" + escapeJsString(this.callbackId) + "',1,'" + escapeJsString(mapper.toJson(DetailActivity.getVoteData(this.activity))) + "')");
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == (char) 0x2028 || c == (char) 0x2029) {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u");
                        for (int p = hex.length(); p < 4; p++) {
                            sb.append('0');
                        }
                        sb.append(hex);
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onVoteFailed() {
        // Failure leaves the stored vote data unchanged. Only the refreshing state ends, the page
        // is told through notifyWebCallback and a retry message goes to a ThumbnailLoader.
        DetailActivity.setRefreshing(this.activity, false);
        DetailActivity.notifyWebCallback(this.activity, this.callbackId);
        new ThumbnailLoader(this.activity).loadThumbnail("投票未成功，请重试");
    }
}

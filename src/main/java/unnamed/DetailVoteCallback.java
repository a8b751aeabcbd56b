/*
 * Completes a vote request made by the page and keeps the vote data on the activity. onComplete
 * clears results that failed, lack data, or have an item vote count that is not an integer.
 * onSuccess stores the data and a new VoteRequestTask on the activity and hides the active state
 * from the page when the user already voted. It then sends the data to athene.complete as
 * URL-encoded JSON. In onSuccess, a null or unsuccessful result, and any failure, go to
 * notifyWebCallback.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;
import com.tortemex.news2.widget.IfengWebView;

import java.net.URLEncoder;

/**
 * 详情页投票回调
 */
public final class DetailVoteCallback implements PageListener2<VoteData> {
    final DetailActivity activity;
    final String callbackId;

    public DetailVoteCallback(DetailActivity activity, String callbackId) {
        this.activity = activity;
        this.callbackId = callbackId;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, VoteData> dataRequest) {
        // Holds the isactive value to put back after serialization; -1 means nothing is restored.
        int isactive = -1;
        // Fourth argument to athene.complete: 1 only when the user already voted on a vote
        // reporting isactive 1.
        int active=0;
        if (dataRequest.getResult() == null || dataRequest.getResult().getIfsuccess() != 1) {
            DetailActivity.notifyWebCallback(this.activity, this.callbackId);
            return;
        }
        // The stored object is the one DetailVoteSubmitListener later reads and updates after a
        // vote.
        DetailActivity.setVoteData(this.activity, dataRequest.getResult().getData());
        Gson mapper = new Gson();
        DetailActivity.setVoteRequestTask(this.activity, new VoteRequestTask(DetailActivity.getVoteContext(this.activity)));
        // Participation is checked for the first vote id with type 2, the type
        // DetailVoteSubmitListener stores after a successful vote.
        if (SurveyStore.hasParticipated(DetailActivity.getVoteStoreContext(this.activity), DetailActivity.getDocUnit(this.activity).getBody().getVote()[0], 2)) {
            if (1 == DetailActivity.getVoteData(this.activity).getIsactive()) {
                isactive = DetailActivity.getVoteData(this.activity).getIsactive();
                active= 1;
            } else {
                isactive = -1;
            }
            // isactive is zeroed for serialization. For an active vote the page sees 0 with active
            // set to 1, and the 1 is put back below.
            DetailActivity.getVoteData(this.activity).setIsactive(0);
        }
        IfengWebView webView = DetailActivity.getWebView(this.activity);
        if (webView != null) {
            try {
                webView.loadUrl("javascript:athene.complete('" + escapeJsString(this.callbackId) + "',1,'" + URLEncoder.encode(mapper.toJson(DetailActivity.getVoteData(this.activity)), "UTF-8") + "'," + active + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Restores isactive 1 on the stored data; a vote already taken whose isactive was not 1
        // stays at 0.
        if (isactive != -1) {
            DetailActivity.getVoteData(this.activity).setIsactive(isactive);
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
    public final void onFailure(DataRequest<?, ?, VoteData> dataRequest) {
        DetailActivity.notifyWebCallback(this.activity, this.callbackId);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, VoteData> dataRequest) {
        VoteData voteData = dataRequest.getResult();
        if (voteData != null && voteData.getIfsuccess() == 1 && voteData.getData() != null) {
            // Every item's votecount must parse as an int. For example, "15" passes, while "1.5"
            // or an empty string clears the result.
            for (VoteItemInfo iteminfo : voteData.getData().getIteminfo()) {
                try {
                    Integer.parseInt(iteminfo.getVotecount());
                } catch (NumberFormatException e) {
                    dataRequest.setResult(null);
                    return;
                }
            }
            // A fully parsed item list leaves the result untouched; missing data or an ifsuccess
            // other than 1 falls through and clears it.
            return;
        }
        dataRequest.setResult(null);
    }
}

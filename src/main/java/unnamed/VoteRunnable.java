/*
 * Submits an item id chosen in the page against the first vote in the current document's body.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

/**
 * 投票主体
 */
public final class VoteRunnable implements Runnable {

    final String itemId;

    final DetailActivity.JsInterface jsInterface;

    /**
     * 投票主体
     */
    public VoteRunnable(final DetailActivity.JsInterface jsInterface, final String itemId) {
        this.jsInterface = jsInterface;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        // Only element 0 is used; a null or empty vote array sends the item id to
        // handleMissingPoll instead.
        if (DetailActivity.getDocument(jsInterface.activity).getBody().getVote() != null && DetailActivity.getDocument(jsInterface.activity).getBody().getVote().length > 0) {
            DetailActivity.submitVote(jsInterface.activity, DetailActivity.getDocument(jsInterface.activity).getBody().getVote()[0], itemId);
        } else {
            DetailActivity.handleMissingPoll(jsInterface.activity, itemId);
        }
    }
}

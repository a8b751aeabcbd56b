/*
 * Shows a vote for an answer when run. If the document body has at least one vote, the first vote
 * and the answer go to showVote; otherwise the answer goes to openFallback.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsVoteRunnable implements Runnable
{
    final String answer;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsVoteRunnable(JsInterface jsInterface, String answer)
    {
        this.jsInterface = jsInterface;
        this.answer = answer;
    }

    public final void run()
    {
        // A null vote array and an empty one both go to the fallback, and only index 0 is ever
        // shown.
        if (DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getVote() != null && DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getVote().length > 0)
        {
            DetailCopyActivity.showVote(jsInterface.activity, DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getVote()[0], answer);
        } else
        {
            DetailCopyActivity.openFallback(jsInterface.activity, answer);
        }
    }
}

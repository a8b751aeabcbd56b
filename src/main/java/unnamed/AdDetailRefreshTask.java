/*
 * Runnable wrapper that calls AdDetailActivity.refreshPage on the owner's activity, so the refresh
 * can be posted and run later rather than inside the caller.
 */
package unnamed;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;

public final class AdDetailRefreshTask implements Runnable {
    final JsInterface owner;

    public AdDetailRefreshTask(JsInterface owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        AdDetailActivity.refreshPage(owner.activity);
    }
}

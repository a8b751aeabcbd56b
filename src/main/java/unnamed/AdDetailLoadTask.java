/*
 * Runnable wrapper that calls AdDetailActivity.loadPage on the owner's activity, so the load can
 * be posted and run later rather than inside the caller.
 */
package unnamed;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;

public final class AdDetailLoadTask implements Runnable {
    final JsInterface owner;

    public AdDetailLoadTask(JsInterface owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        AdDetailActivity.loadPage(owner.activity);
    }
}

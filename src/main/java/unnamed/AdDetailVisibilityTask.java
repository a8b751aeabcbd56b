/*
 * Shows the activity's mask view only when id, name and url are all present. An empty value or the
 * literal text "undefined" in any of them hides the view instead. It uses INVISIBLE rather than
 * GONE, so the mask keeps its layout space while hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;

public final class AdDetailVisibilityTask implements Runnable {
    final JsInterface owner;
    final String id;
    final String name;
    final String url;

    public AdDetailVisibilityTask(JsInterface owner, String id, String name, String url) {
        this.owner = owner;
        this.id = id;
        this.name = name;
        this.url = url;
    }
    
    @Override
    public void run() {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(url)
                || "undefined".equals(id) || "undefined".equals(name) || "undefined".equals(url)) {
            AdDetailActivity.getMaskView(owner.activity).setVisibility(View.INVISIBLE);
        } else {
            AdDetailActivity.getMaskView(owner.activity).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Clickable span over a reply's contents. A tap asks the adapter's loader to load data for that
 * reply, passing the adapter so that results can come back through its onResult.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.usercenter.bean.UserCenterData;

final class ReplyClickSpan extends ClickableSpan {
    final ReplyListAdapter adapter;
    final int position;
    
    ReplyClickSpan(final ReplyListAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View widget) {
        if (widget instanceof TextView) {
            final UserCenterData data = (UserCenterData)this.adapter.items.get(this.position);
            // A null listener or a non-clickable item, such as a locally added reply, makes the
            // tap do nothing.
            if (this.adapter.listener != null && data.isClickable()) {
                this.adapter.listener.loadData(data, adapter);
            }
        }
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setUnderlineText(false);
    }
}

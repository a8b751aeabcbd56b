/*
 * Clickable span over the nickname part of a reply line; a tap opens the replier's comment page.
 * The item is looked up in the reply adapter by position at click time, and the page reference
 * depends on which activity the adapter's context is.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;
import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.util.StatisticUtil;

final class NicknameClickSpan extends ClickableSpan {
    final ReplyListAdapter adapter;
    final int position;
    
    NicknameClickSpan(final ReplyListAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View widget) {
        if (widget instanceof TextView) {
            final UserCenterData data = (UserCenterData)this.adapter.getItem(this.position);
            // Same gate as FloorClickSpan: a guid is present, the item is clickable, and it is not
            // the signed-in user. Locally added replies, which are not clickable, never open
            // anything.
            if (data.getGuid() != null && data.isClickable() && !data.getGuid().equals(this.adapter.currentGuid)) {
                // Hosts are told apart by the context's simple class name. The detail screen
                // passes the noid page type. The comments screen and any other host pass a
                // reference built from the current user's guid.
                final String currentClass = this.adapter.context.getClass().getSimpleName();
                if (UserCommentsMainActivity.class.getSimpleName().equals(currentClass)) {
                    ExtensionIntentLauncher.openUserComments(this.adapter.context, data.getGuid(), null, data.getNikename(), null, StatisticUtil.getPageRef(this.adapter.currentGuid));
                }
                else if (UserCenterDetailActivity.class.getSimpleName().equals(currentClass)) {
                    ExtensionIntentLauncher.openUserComments(this.adapter.context, data.getGuid(), null, data.getNikename(), null, StatisticUtil.StatisticPageType.noid.toString());
                }
                else {
                    ExtensionIntentLauncher.openUserComments(this.adapter.context, data.getGuid(), null, data.getNikename(), null, StatisticUtil.getPageRef(this.adapter.currentGuid));
                }
            }
        }
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        // Removes the underline and the default link colour, leaving the nickname's look to
        // ReplyListAdapter's TextAppearanceSpan.
        ds.setUnderlineText(false);
    }
}

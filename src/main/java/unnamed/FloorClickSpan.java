/*
 * Clickable span over one "@nickname：" part of the expanded floor text; a tap opens that floor
 * user's comment page. It holds the whole floor list and an index, and looks the entry up at click
 * time.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;

final class FloorClickSpan extends ClickableSpan {
    final CommentListAdapter2 adapter;
    final ArrayList floor;
    final int index;

    FloorClickSpan(final CommentListAdapter2 adapter, final ArrayList floor, final int index) {
        super();
        this.adapter = adapter;
        this.floor = floor;
        this.index = index;
    }

    @Override
    public final void onClick(final View widget) {
        if (widget instanceof TextView) {
            final UserCenterData data = (UserCenterData)this.floor.get(this.index);
            // Opens the page only when the entry has a guid, is clickable, and is not the
            // signed-in user. The page reference is built from the target's own guid.
            if (data.getGuid() != null && data.isClickable() && !data.getGuid().equals(this.adapter.currentGuid)) {
                ExtensionIntentLauncher.openUserComments(this.adapter.context, data.getGuid(), null, data.getNikename(), null, StatisticUtil.getPageRef(data.getGuid()));
            }
        }
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        // The superclass is not called, so no underline or link colour is applied and the
        // TextAppearanceSpan set by bindFloor decides the look.
        ds.setUnderlineText(false);
    }
}

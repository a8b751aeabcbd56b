/*
 * Click listener that opens a topic subject, guarded by the subject's clicked flag. Once the flag
 * is set here, later taps return early until other code, such as TopicSubjectActionCallback,
 * clears it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicSubject;

final class TopicSubjectClickListener implements View.OnClickListener {
    final TopicSubject subject;
    final Context context;
    final HotPostHolder holder;

    TopicSubjectClickListener(final TopicSubject subject, final Context context, final HotPostHolder holder) {
        this.subject = subject;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        if (subject.isClicked())
            return;

        // The flag is set before the subject is opened, so it is already true if openSubject
        // triggers another click.
        subject.setClicked(true);
        ListItemHelper.openSubject(context, subject, holder.contentLayout);
    }
}

/*
 * Comment-action callback for up-voting a topic subject. On success it applies the up-vote to the
 * view and marks the subject as upped. Success and failure both clear the clicked flag that
 * TopicSubjectClickListener checks, so the next tap is accepted.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.TopicSubject;

final class TopicSubjectActionCallback implements CommentActionCallback {
    final Context context;
    final View view;
    final TopicSubject subject;

    TopicSubjectActionCallback(final Context context, final View view, final TopicSubject subject) {
        this.context = context;
        this.view = view;
        this.subject = subject;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess() {
        ListItemHelper.applyUpVote(context, view, subject);
        subject.setUped(true);
        subject.setClicked(false);
    }

    @Override
    public final void onFailure() {
        subject.setClicked(false);
    }

    @Override
    public final void onRejected() {
    }
}

package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailClearRunnable implements Runnable {
    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    public final void run() {
        // The pending comments are written through CommentDao before the list is cleared; clearing
        // first would save nothing.
        CommentDao localCommentDao = CommentDao.getInstance();
        localCommentDao.insertComments(DetailActivity
                .getPendingComments(this.activity));
        DetailActivity.getPendingComments(this.activity).clear();
    }

    public DetailClearRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    final DetailActivity activity;
}

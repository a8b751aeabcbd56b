/*
 * Writes the activity's locally held comments through CommentDao and then clears that list, so the
 * same comments are not inserted again on a later run.
 */
package unnamed;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class CacheClearRunnable implements Runnable {

    final BeautyDetailAcitivty activity;

    public CacheClearRunnable(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommentDao.getInstance().insertComments(BeautyDetailAcitivty.getLocalComments(activity));
        BeautyDetailAcitivty.getLocalComments(activity).clear();
    }

}

/*
 * Runs on its own thread to delete expired comments from the comment store.
 */
package unnamed;

import com.tortemex.news2.activity.SplashActivity;

/**
* <!--后台清理评论数据的线程 -->
*/
public final class CacheInitThread extends Thread {
	final SplashActivity activity;
	public CacheInitThread(SplashActivity activity) {
		this.activity=activity;}

	@Override
	public void run() {
		// 清空过期评论
		CommentDao.getInstance().deleteExpiredComments();
	}

}

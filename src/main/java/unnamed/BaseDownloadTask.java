/*
 * Abstract task base whose final createWorker always pairs this task with a new
 * HttpDownloadWorker.
 */
package unnamed;

import com.tortemex.android.games.task.ThreadTask;

/**
 * 下载任务
 */
public abstract class BaseDownloadTask extends ThreadTask {

    protected TaskWorker worker;

    /**
     * 执行具体任务对象构建
     */
    @Override
    protected final void createWorker() {
        // 实例化HTTP请求对象
        worker = new HttpDownloadWorker(this);
    }
}

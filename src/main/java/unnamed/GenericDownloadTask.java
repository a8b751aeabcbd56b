/*
 * Abstract task base whose final createWorker pairs this task with a new HttpRequestTask<T>.
 */
package unnamed;

import com.tortemex.android.games.task.ThreadTask;

public abstract class GenericDownloadTask<T> extends ThreadTask {

	protected TaskWorker worker;

	@Override
	protected final void createWorker() {
		worker = new HttpRequestTask<T>(this);
	}

}

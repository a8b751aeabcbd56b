package unnamed;

import com.tortemex.android.games.task.ThreadTask;

import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class TaskWorker extends Thread {

	public final ThreadTask task;

	protected int bufferSize = 8192;
	protected int timeout = 30000;
	protected String charset = "UTF-8";

	public TaskWorker(ThreadTask task) {
		if (task == null) {
			throw new IllegalArgumentException("The thread task is null");
		}
		this.task = task;
		// Getting the scheduler starts its thread if none runs. Only a PENDING task is queued, and
		// under the scheduler lock because the scheduler loop iterates waitingTasks. The class lock
		// is held throughout, so an idle scheduler cannot end between the lookup and the queueing.
		synchronized (TaskScheduler.class) {
			final TaskScheduler scheduler = TaskScheduler.getInstance();
			if (this.task.status == ThreadTask.Status.PENDING) {
				synchronized (scheduler.lock) {
					scheduler.waitingTasks.addLast(this);
				}
			}
		}
	}

	public final long getRecordId() {
		// -1 stands for a task without a record.
		return task.getRecord() == null ? -1: task.getRecord().id;
	}

	public final void handleResponse(int statusCode, Map<String, String> header) {
		task.handleResponse(statusCode, header);
	}

	public final void handleBody(Object body) {
		task.handleBody(body);
	}

	public final HttpUriRequest createRequest() {
		return task.buildRequest();
	}

	public final void finish() {
		// A stopped task keeps its status; onFinish runs either way.
		if (!task.isStopped()) {
			task.status = ThreadTask.Status.FINISHED;
		}
		task.onFinish();
	}

}

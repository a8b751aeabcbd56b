/*
 * Creates and starts the network tasks, each on its own pool type: 4 for cache fetches, 3 for file
 * downloads and 5 for JSON requests. startDownload reuses a running task for the record's id and
 * only redirects its messages to the new handler; otherwise it chooses the task class from the
 * record status.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.task.ThreadTask;

public final class TaskLauncher
{

	public static ThreadTask startFileTask(Context context, Handler handler, Bundle arguments)
	{

		ThreadTask task = new CacheFetchTask(context, handler, arguments);
		task.setPoolType(4);
		task.execute();
		return task;
	}

	public static ThreadTask startDownload(Context context, Handler handler, DownloadRecord record)
	{

		ThreadTask task = null;

		int recordId = record.id;

		task = TaskScheduler.getInstance().findTask(recordId);

		if (task != null && !task.isStopped())
		{
			task.setHandler(handler);
		}
		else
		{
			// Status 101, or 105 with a known total size, goes to DownloadTask2; any other case
			// starts over with FileDownloadTask, whose constructor resets the sizes.
			switch (record.status)
			{
				case 101:
					task = new DownloadTask2(context, handler, record);
					break;
				case 105:
					// Resume only when some bytes are already known
					if (record.totalBytes > 0)
					{
						task = new DownloadTask2(context, handler, record);
					}
					else
					{
						task = new FileDownloadTask(context, handler, record);
					}
					break;
				default:
					task = new FileDownloadTask(context, handler, record);
					break;
			}
			task.setPoolType(3);
			task.execute();
		}

		return task;
	}

	public static ThreadTask startJsonTask(Handler handler, Bundle arguments)
	{

		ThreadTask task = new JsonTask<String>(handler, arguments);
		task.setPoolType(5);
		task.execute();
		return task;
	}

	/**
	 * Does exactly what startJsonTask does.
	 */
	public static ThreadTask startJsonRequest(Handler handler, Bundle arguments)
	{

		ThreadTask task = new JsonTask<String>(handler, arguments);
		task.setPoolType(5);
		task.execute();
		return task;
	}

}

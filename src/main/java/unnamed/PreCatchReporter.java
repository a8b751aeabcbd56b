/*
 * Endless background loop that wakes every minute. Once more than two minutes have passed since
 * the last run, it turns the manager's taken tasks into report lines of endpoint, ad id, start
 * time and count. It saves those lines and sends message 1 to the manager's handler. lastRunTime
 * is set after each batch, so batches are at least LONG_BETWEEN apart.
 */
package unnamed;

import com.tortemex.params.IFPreCatchTask;

import java.util.ArrayList;

/**
 * 定时上报任务
 * 
 */
final class PreCatchReporter implements Runnable {

	/** 间隔时长 */
	private static final long LONG_BETWEEN = 120 * 1000;
	final PreCatchManager manager;

	PreCatchReporter(PreCatchManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		while (true) {
			if (System.currentTimeMillis() - this.manager.lastRunTime > LONG_BETWEEN) {
				ArrayList<IFPreCatchTask> list = this.manager.takePreCatchTasks();
				// Uses the same "TaskCatch" literal lock as ReportCallback, so lines are not saved
				// while stored entries are being removed.
				synchronized ("TaskCatch") {
					ArrayList<String> lines = new ArrayList<String>();
					for (IFPreCatchTask task : list) {
						lines.add(String.format("%s,%s,%s,%s", "http://adserver.example/ad/adExposure.php",
								task.getAdid(), task.getStartTime(), Integer.valueOf(task.getValue())));
					}
					if (lines.size() > 0) {
						this.manager.saveTasks(lines);
					}
					// Message 1 is sent even when no lines were produced.
					this.manager.handler.sendEmptyMessage(1);
				}
				this.manager.lastRunTime = (System.currentTimeMillis());
			}
			try {
				Thread.sleep(60 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

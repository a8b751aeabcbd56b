/*
 * Runs one background thread that admits queued TaskWorkers and retires stopped ones. Workers add
 * themselves to waitingTasks when they are constructed. run polls every 500 ms, starting PENDING
 * workers that fit the limits and giving back capacity as running workers stop. runningCount,
 * downloadSlots (4) and highPrioritySlots (3) hold that capacity, and both lists are touched under
 * lock. After an idle countdown the loop clears instance and reset stops every remaining task, so
 * getInstance then creates a new thread.
 */
package unnamed;

import com.tortemex.android.games.task.ThreadTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler extends Thread {

	/**
	 * Read and written under the class lock, through the synchronized getInstance and the blocks
	 * in run and reset.
	 */
	private static TaskScheduler instance;
	private final AtomicInteger
		runningCount = new AtomicInteger(), 
		highPrioritySlots = new AtomicInteger(3),
		downloadSlots = new AtomicInteger(4);
	LinkedList<TaskWorker> waitingTasks;
	private LinkedList<TaskWorker> runningTasks;
	/**
	 * Empty array used only as the monitor guarding both lists.
	 */
	byte[] lock;

	private TaskScheduler() {
		waitingTasks = new LinkedList<TaskWorker>();
		runningTasks = new LinkedList<TaskWorker>();
		lock = new byte[0];
	}


	public synchronized static TaskScheduler getInstance() {
		if (instance == null) {
			instance = new TaskScheduler();
			instance.start();
		}
		return instance;
	}

	/**
	 * Stops all queued and running tasks, interrupts this thread, and clears instance if it still
	 * points here.
	 */
	private void reset() {
		synchronized (lock) {
			for (final TaskWorker task : waitingTasks) {
				task.task.stop();
			}
			for (final TaskWorker task : runningTasks) {
				task.task.stop();
			}
		}

		if (!interrupted()) {
			try {
				interrupt();
			} catch (final Exception e) {
			}
		}

		// Runs on the scheduler's own thread after the idle countdown; instance was already cleared
		// before the loop ended, so the next getInstance creates and starts a new scheduler.
		synchronized (TaskScheduler.class) {
			if (instance == this) {
				instance = null;
			}
		}

	}

	/**
	 * Running workers are searched before waiting ones; only tasks that are not stopped and
	 * support resume match. Returns null if none does; a worker without a record reports id -1.
	 */
	public final ThreadTask findTask(int recordId) {
		ThreadTask found = null;
		synchronized (lock) {
			for (TaskWorker runningWorker : this.runningTasks) {
				if ((!runningWorker.task.isStopped())
						&& runningWorker.task.supportsResume()
						&& (recordId == runningWorker.getRecordId())) {
					found = runningWorker.task;
					break;
				}
			}
			if (found == null) {
				for (TaskWorker waitingWorker : this.waitingTasks) {
					if ((!waitingWorker.task.isStopped())
							&& waitingWorker.task.supportsResume()
							&& (recordId == waitingWorker.getRecordId())) {
						found = waitingWorker.task;
						break;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Waiting tasks come first, then running ones, each filtered to resumable tasks that are not
	 * stopped.
	 */
	public final List<ThreadTask> getAllTasks() {
		final List<ThreadTask> tasks = new ArrayList<ThreadTask>();
		synchronized (lock) {
			for (final TaskWorker taskWorker : waitingTasks) {
				final ThreadTask task = taskWorker.task;
				if (task.supportsResume() && !task.isStopped()) {
					tasks.add(task);
				}
			}
			for (final TaskWorker taskWorker : runningTasks) {
				ThreadTask task = taskWorker.task;
				if (task.supportsResume() && !task.isStopped()) {
					tasks.add(task);
				}
			}
		}
		return tasks;
	}


	@Override
	public void run() {

		final List<TaskWorker> finishedTasks = new ArrayList<TaskWorker>();
		// Idle countdown: 360 polls of 500 ms, about three minutes with an empty waiting list and no
		// active running worker, end the thread; any pass with waiting work or an active running
		// worker resets it to 360.
		int count = 360;

		while (true) {

			// The empty check and the clearing of instance share the class lock that TaskWorker's
			// constructor holds while enqueueing. A worker is therefore queued either before the
			// check, keeping the loop alive, or into a new scheduler.
			if (count <= 0) {
				synchronized (TaskScheduler.class) {
					if (waitingTasks.isEmpty()) {
						instance = null;
						break;
					}
				}
			}

			while (waitingTasks.size() > 0) {

				synchronized (lock) {

					for (final TaskWorker task : waitingTasks) {

						// Once 15 workers are running, admission stops for this pass and the rest
						// wait.
						if (runningCount.get() >= 15) {
							break;
						}

						// Stopped waiting workers are dropped without ever running.
						if (task.task.isStopped()) {
							finishedTasks.add(task);
							continue;
						}

						// Priority 5 is always admitted, and priority 4 needs a download slot.
						// Other priorities need a high-priority slot and resume support, so a
						// non-resumable task of another priority stays queued until it is stopped.
						// With downloadSlots at 0, a priority-4 worker waits while a priority-5
						// one still starts.
						if (task
								.task.getPriority() == 5
								|| (downloadSlots.get() > 0 && task.task.getPriority() == 4)
								|| ((highPrioritySlots.get() > 0 && task.task.getPriority() != 4 && task.task
										.supportsResume()))) {

							runningTasks.addLast(task);
							finishedTasks.add(task);
							// Only PENDING workers have their thread started; others are moved to
							// running as they are.
							if (task.task.status == ThreadTask.Status.PENDING) {
								task.task.status = ThreadTask.Status.RUNNING;
								task.start();
							}
							runningCount.incrementAndGet();
							if (task.task.getPriority() == 4) {
								downloadSlots.decrementAndGet();
							} else if (task.task.getPriority() != 5 && task.task.supportsResume()) {
								highPrioritySlots.decrementAndGet();
							}

						}

					}

					// Removals wait until the loop ends, because changing a LinkedList while
					// iterating it throws ConcurrentModificationException.
					waitingTasks.removeAll(finishedTasks);
					finishedTasks.clear();

					for (TaskWorker runningTask : runningTasks) {

						// Each stopped running worker lowers runningCount and gives back slot
						// capacity; counts are clamped to 0 and to the caps of 4 and 3.
						if (runningTask.task.isStopped()) {
							finishedTasks.add(runningTask);
							if (runningCount.decrementAndGet() < 0) {
								runningCount.set(0);
							}
							if (runningTask.task.getPriority() == 4
									&& downloadSlots.incrementAndGet() > 4) {
								downloadSlots.set(4);
							} else if (runningTask.task.getPriority() != 5 && runningTask.task.supportsResume()
									&& highPrioritySlots.incrementAndGet() > 3) {
								highPrioritySlots.set(3);
							}
						}

					}

					runningTasks.removeAll(finishedTasks);
					finishedTasks.clear();

				}

				try {
					Thread.sleep(500);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}

				// Waiting work restarts the idle countdown.
				count = 360;

			}

			count--;
			synchronized (lock) {
				for (final TaskWorker task : runningTasks) {
					if (!task.task.isStopped()) {
						count = 360;
						break;
					}
				}
			}

			try {
				Thread.sleep(500);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}

		}

		reset();

	}
}

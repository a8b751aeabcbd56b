/*
 * Drives the download UI from messages that each carry a DownloadRecord. The record's gameId
 * selects a set of list positions from taskViews, and each position is turned into a progress bar
 * and a button found by view tag. The message code then picks the action: restart with network and
 * WiFi checks, show the linking text, copy progress into the buttons, set a percentage, report
 * finish or pause, or decide from the record status whether a button press installs, launches,
 * resumes or pauses. Restart and button handling share one lock and may post follow-up messages to
 * this same handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.task.ThreadTask;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class DownloadProgressHandler extends Handler {
    Context                       context;
    private View                  view;
    /**
     * Last dialog built by the no-network branch of code 100; it is dismissed before a new one
     * replaces it.
     */
    private AlertDialog           dialog;
    /**
     * The key is looked up with a record's gameId in handleMessage, and each member of its set is
     * a position used to build view tags.
     */
    private SparseArray<Set<Integer>> taskViews;    //任务对应的视图标签
    /**
     * Zero-length array used only as the monitor for the synchronized blocks of message codes 100
     * and 105.
     */
    private byte[]                lock = new byte[0];

    public DownloadProgressHandler(Context context) {
        this(context, null);
    }

    public DownloadProgressHandler(Context context, View view) {
        this.context = context;
        this.view = view;
        taskViews = new SparseArray<Set<Integer>>();
    }

    public final void setView(View view, SparseArray<Set<Integer>> taskViews) {
        this.view = view;
        // A null map is replaced by an empty one, so the lookups in handleMessage never run on
        // null.
        this.taskViews = taskViews == null ? new SparseArray<Set<Integer>>() : taskViews;
    }

    /**
     * The first argument becomes the map key and the second joins that key's set. Example:
     * addTaskId(7, 2) and then addTaskId(7, 5) leave key 7 with {2, 5}.
     */
    public final void addTaskId(int position, int taskId) {
        Set<Integer> newTasks = new HashSet<Integer>();
        // get returns newTasks when the key is absent, which is how the identity check below tells
        // whether the set still has to be stored.
        Set<Integer> tasks = taskViews.get(position, newTasks);
        tasks.add(taskId);
        if (tasks == newTasks) {
            // add to list
            taskViews.put(position, newTasks);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        DownloadRecord downTask = (DownloadRecord) msg.obj;

        // Messages without a record, or arriving before any view is set, are dropped because every
        // branch below needs both.
        if (downTask == null || view == null) {
            return;
        }

        //任务对应视图们(多Tab，Group，同一个游戏会有多个视图)
        Set<Integer> positions = taskViews.get(Integer.valueOf(downTask.gameId), new HashSet<Integer>());
        // 进度条 进行更新界面进度
        ProgressBar[] progressBars = new ProgressBar[positions.size()];
        // 下载按钮
        Button[] buttons = new Button[positions.size()];

        // An unknown gameId gives an empty set and therefore empty arrays, so the loops below do
        // nothing. findViewWithTag returns null for a tag not in the view tree, which is why every
        // later use checks for null.
        int i = 0;
        for (int position : positions) {
            // Tags are the position followed by a fixed suffix; for example, position 4 looks up
            // "4progress" and "4download", and the bar and button of one position share an index.
            progressBars[i] = (ProgressBar) view.findViewWithTag(position + "progress");
            buttons[i] = (Button) view.findViewWithTag(position + "download");
            i++;
        }

        // 获取传递过来的操作
        switch (msg.what) {
            // Restart: without a network only the dialog from AppUtils.buildNetworkSettingsDialog
            // is shown, and neither the record nor the task is touched.
            case 100:    // 重新开始
                if (!AppUtils.isNetworkAvailable(context)) {
                    // Any earlier dialog is closed first, and exceptions from dismiss are ignored
                    // so they cannot stop the new dialog.
                    if (null != dialog) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                    dialog = AppUtils.buildNetworkSettingsDialog(context);
                    break;
                }

                // Bars are first restored from the saved bytes, e.g. 3,000 of 12,000 gives 25; a
                // total of 0 shows 0 instead of dividing by zero.
                for (ProgressBar progressBar: progressBars) {
                    if (progressBar != null) {
                        // 进度条设置进度
                        progressBar.setProgress(downTask.totalBytes > 0 ? (int) (100.0F * downTask.downloadedSize / downTask.totalBytes) : 0);
                    }
                }

                // Serializes the find-or-start step with the status decisions that code 105 makes
                // under the same monitor.
                synchronized (lock) {
                    int task_id = downTask.id;
                    ThreadTask task_obj = TaskScheduler.getInstance().findTask(task_id);

                    // A new task is started only when no task is registered under this id or the
                    // registered one has stopped; a live task is reused.
                    if (task_obj == null || task_obj.isStopped()) {
                        //检查网络, 非WiFi下转入等待
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                        // Only the WiFi network's state is read, so a connected mobile network
                        // still counts as not WiFi.
                        NetworkInfo activeNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        boolean isWifi = activeNetInfo != null && activeNetInfo.isConnected();

                        // Off WiFi nothing is started: the buttons show the continue text, the
                        // record is saved as paused (105), and a dialog offers to resume through
                        // ResumeDownloadListener or to cancel. The return skips the handler
                        // binding below because no task exists yet.
                        if (!isWifi) {
                            // 设置下载状态
                            for (Button button : buttons) {
                                if (button != null) {
                                    button.setText(ResourceIdUtils.getStringId(context, "games_strings_download_button_goon_text"));
                                }
                            }
                            downTask.status = 105;
                            // 保存downTask表中到數據庫
                            DownloadRecordDao downDb = new DownloadRecordDao(context);
							downDb.update2(downTask);
							// 显示非wifi提示
                            AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle("下载提示：《" + downTask.name + "》")
                                .setMessage("非WiFi连接网络中，下载文件可能会产生较高的流量费用")
                                .setPositiveButton("继续下载", new ResumeDownloadListener(this, downTask, buttons))
                                .setNegativeButton("取消", new CancelDownloadListener(this))
                                .create();
                            
                            alertDialog.show();
                            return;
                        }
                        // The started task is the one bound and labelled below; the handler and
                        // the record are passed along to it.
                        task_obj = TaskLauncher.startDownload(context, this, downTask);
                    }

                    // Applied to reused and newly started tasks alike.
                    task_obj.setHandler(this);
                    for (Button button : buttons) {
                        if (button != null) {
                            // A PENDING task shows the wait text; any other state shows the saved
                            // percentage, computed as for the bars above.
                            if (task_obj.status != ThreadTask.Status.PENDING) {
                                button.setText((downTask.totalBytes > 0 ? (int) (100.0F * downTask.downloadedSize / downTask.totalBytes)
                                    : 0) + "%");
                            }
                            else {
                                button.setText(context.getResources().getString(ResourceIdUtils.getStringId(context, "games_strings_download_button_wait_text")));
                            }
                        }
                    }
                }

                break;
            case 101:    // 开始
                // 设置下载按钮
                for (Button button : buttons) {
                    // The text comes from a string resource id looked up by name through
                    // ResourceIdUtils.
                    if (button != null) {
                        // 设置下载状态
                        button.setText(ResourceIdUtils.getStringId(context, "games_strings_download_button_link_hint"));
                    }
                }
                break;
            case 102:    // 更新进度
                for (int j = 0; j < progressBars.length; j++) {
                    // A position is skipped unless both its bar and its button were found; the
                    // button copies the bar's current value, e.g. 40 becomes "40%".
                    if (progressBars[j] != null && buttons[j] != null) {
                        buttons[j].setText(progressBars[j].getProgress() + "%");
                    }
                }
                break;
            case 103:    // 进度
                // 计算百分比
                int percent = (int) (100.0F * downTask.downloadedSize / downTask.totalBytes);
                // 设置进度
                for (ProgressBar progressBar : progressBars) {
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                    }
                }

                // 设置下载按钮
                for (Button button : buttons) {
                    if (button != null) {
                        // 设置下载状态
                        button.setText(percent + "%");
                    }
                }
                break;
            case 104:    // 下载完成、停止或错误
                // Statuses not listed here, such as 103 or 104, leave the views as they are.
                switch (downTask.status) {
                    case 102:    // 下载完成
                        // 设置下载按钮的状态
                        for (Button button : buttons) {
                            if (button != null) {
                                // 设置下载状态
                                button.setText(ResourceIdUtils.getStringId(context, "games_strings_download_button_install_text"));
                            }
                        }
                        Toast.makeText(context, downTask.name + "\uFF0C" + context.getResources().getString(ResourceIdUtils.getStringId(context, "games_strings_download_finish_hint")), Toast.LENGTH_SHORT)
                            .show();
                        break;
                    case 100:
                    case 101:
                    case 105:    // 暂停
                        // 设置下载按钮的状态
                        for (Button button : buttons) {
                            if (button != null) {
                                // 设置下载状态
                                button.setText(ResourceIdUtils.getStringId(context, "games_strings_download_button_goon_text"));
                            }
                        }

                        // An "error" extra replaces the pause hint with that error text, while the
                        // buttons get the same continue text in both cases.
                        if (downTask.extras.containsKey("error")) {
                            Toast.makeText(context, downTask.name + "\uFF0C" + downTask.extras.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(context, downTask.name + "\uFF0C" + context.getResources().getString(ResourceIdUtils.getStringId(context, "games_strings_download_pause_hint")), Toast.LENGTH_SHORT)
                                .show();
                        }
                        break;
                }
                break;
            case 105:    // 按下载按钮的状态执行操作
                // Built once and sent by at most one of the branches below.
                Message newMessage = new Message();
                synchronized (lock) {
                    switch (downTask.status) {
                        case 102: // 下载完成
                        case 103: // 安装中
                            // 启动安装包安装
                            File file = new File(downTask.filePath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            boolean started;
                            // Install is tried only for an existing, non-empty regular file;
                            // otherwise the record is reset and a restart is posted.
                            if (file.exists() && file.isFile() && file.length() > 0) {
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                started = true;
                            }
                            else {
                                started = false;
                            }
                            if (!started) {
                                Toast.makeText(context, "安装文件不存在，重新下载中", Toast.LENGTH_SHORT).show();
                                // 重新开始下载
                                downTask.totalBytes = 0;
                                // Zeroing totalBytes makes the restart show 0% until a new size is
                                // known.
                                downTask.status = 100;
                                newMessage.what = 100;
                                newMessage.obj = downTask;
                                // Queued rather than handled inline, so the restart runs after
                                // this call returns and the lock has been released.
                                sendMessage(newMessage);
                            }
                            else {
                                //安装文件存在，转入安装中
                                downTask.status = 103;
                                // Saving 103 lets DownloadRecordDao.queryAll move the record to
                                // 104 once its package appears among the installed ones.
                                new DownloadRecordDao(context).update2(downTask);
                                Toast.makeText(context, "启动安装中...", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 104: // 已安装
                            // If launching fails, the game is treated as missing and downloaded
                            // again from zero.
                            if (!AppUtils.launchApp(context, downTask.packageName)) {    // 启动应用失败
                                Toast.makeText(context, "打开失败，重新下载中", Toast.LENGTH_SHORT).show();
                                // 重新开始下载
                                downTask.totalBytes = 0;
                                downTask.status = 100;
                                newMessage.what = 100;
                                newMessage.obj = downTask;
                                sendMessage(newMessage);
                            }
                            else {
							    UmsAgent.reportActivity(context, downTask.name + "<启动游戏>");
                            }
                            break;
                        case 105: // 暂停中，重新开始
                            // A paused record restarts through code 100, which runs the network
                            // and WiFi checks again.
                            newMessage.what = 100;
                            newMessage.obj = downTask;
                            sendMessage(newMessage);
                            break;
                        default:
                            // Any other status pauses a live task; with no live task the record is
                            // marked paused, saved, and reported through code 104 so the buttons
                            // show the continue text.
                            ThreadTask findTask = TaskScheduler.getInstance().findTask(downTask.id);
                            if (findTask != null && !findTask.isStopped()) {
                                findTask.setHandler(this);
                                findTask.pause();
                            }
                            else {
                                // 没有运行中的任务，转入暂停
                                downTask.status = 105;
                                new DownloadRecordDao(context).update2(downTask);
                                newMessage.what = 104;
                                newMessage.obj = downTask;
                                sendMessage(newMessage);
                            }
                            break;
                    }
                }    // end synchronized
                break;
        }
    }
}

/*
 * Shows the progress of one download task run by DownLoadAppService, chosen by the "index" extra.
 * The activity binds to the service in onCreate, unbinds in onDestroy, and rebinds with the new
 * index in onNewIntent. As a DownloadListener2 it receives progress, completion and failure:
 * progress reaches the views through a UI-thread task, completion opens the downloaded APK for
 * installation, failure shows a toast, and the last two both close the screen.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.service.DownLoadAppService;

import java.io.File;

import unnamed.DownloadServiceConnection;
import unnamed.DownloadProgressTask;
import unnamed.DownloadListener2;
import unnamed.AppLogger;

public class DownloadManageActivity extends AppBaseActivity implements DownloadListener2
{
	// 下载服务
	private DownLoadAppService downloadService;
	// 当前activity是否绑定了service
	private boolean isBound = false;

	// 显示的视图
	private ProgressBar progressBar;
	private TextView sizeText;
	private TextView percentText;
	private TextView statusText;
	private Button actionButton;

	// 当前下载任务的索引
	private int index = 0;

	/**
	 * Static accessors expose the task index, the service field and the progress views to code
	 * outside the class; setDownloadService also returns the service it stored.
	 */
	public static int getIndex(DownloadManageActivity activity)
	{
		return activity.index;
	}

	public static DownLoadAppService setDownloadService(DownloadManageActivity activity, DownLoadAppService service)
	{
		activity.downloadService = service;
		return service;
	}

	public static DownLoadAppService getDownloadService(DownloadManageActivity activity)
	{
		return activity.downloadService;
	}

	public static ProgressBar getProgressBar(DownloadManageActivity activity)
	{
		return activity.progressBar;
	}

	public static TextView getSizeText(DownloadManageActivity activity)
	{
		return activity.sizeText;
	}

	public static TextView getPercentText(DownloadManageActivity activity)
	{
		return activity.percentText;
	}

	public static TextView getStatusText(DownloadManageActivity activity)
	{
		return activity.statusText;
	}

	public static Button getActionButton(DownloadManageActivity activity)
	{
		return activity.actionButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.setContentView(2130903100);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		sizeText = (TextView) findViewById(R.id.textview_size);
		percentText = (TextView) findViewById(R.id.textview_percent);
		statusText = (TextView) findViewById(R.id.textview_status);
		actionButton = (Button) findViewById(R.id.button_action);

		// 获取下载任务的索引
		index = getIntent().getIntExtra("index", 0);
		// 绑定service
		bindDownloadService();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		// 取消service绑定
		unbindDownloadService();
		super.onDestroy();
	}

	/**
	 * 绑定到service
	 */
	private void bindDownloadService()
	{
		Intent intent = new Intent(this, DownLoadAppService.class);
		this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		// isBound is set as soon as the bind is requested; unbindDownloadService checks it so a
		// second unbind is skipped.
		isBound = true;
	}

	/**
	 * 取消service绑定
	 */
	private void unbindDownloadService()
	{
		if (isBound)
		{
			// downloadService stays null until setDownloadService is called, so release is skipped
			// in that case.
			if (downloadService != null)
				downloadService.release();
			this.unbindService(serviceConnection);
			isBound = false;
		}
	}

	// 下载service的连接对象
	private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

	@Override
	public final void onProgress(int percent)
	{
		// runOnUiThread runs the DownloadProgressTask on the main thread, where view updates must
		// happen, whichever thread calls onProgress.
		this.runOnUiThread(new DownloadProgressTask(this, percent));
	}

	@Override
	public final void onDownloaded(File outputFile)
	{
		Uri uri = Uri.fromFile(outputFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type makes this view intent open the package installer for the downloaded
		// file.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	@Override
	public final void onFailed()
	{
		showToast("下载失败");
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// 取消service绑定
		unbindDownloadService();
		index = intent.getIntExtra("index", 0);
		if (AppLogger.devMode)
			AppLogger.logDebug(this, "onNewIntent:(" + index);

		bindDownloadService();
		super.onNewIntent(intent);
	}
}

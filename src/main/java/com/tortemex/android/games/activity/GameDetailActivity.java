package com.tortemex.android.games.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.android.games.task.ThreadTask;
import com.tortemex.android.games.view.HorizontialListView;
import com.tortemex.news2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DetailCloseListener;
import unnamed.DetailImageHandler;
import unnamed.DownloadClickListener3;
import unnamed.DownloadProgressHandler;
import unnamed.DownloadRecordDao;
import unnamed.GameGalleryAdapter;
import unnamed.GiftAdapter;
import unnamed.TaskScheduler;

/**
 * One game (the "GameDetail" extra): its icon, text, screenshots (the comma-separated "images"
 * URLs) and gifts, and a download button whose state follows the game's download record.
 */
public class GameDetailActivity extends Activity {

    /** Takes the download messages (100 start, 103 progress, 104 end, 105 button) of this game. */
    public DownloadProgressHandler handler;
    private GameDetail gameDetail;
    private View contentView;
    private Handler imageHandler;

    public static GameDetail getGameDetail(GameDetailActivity activity) {
        return activity.gameDetail;
    }

    public static View getContentView(GameDetailActivity activity) {
        return activity.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameDetail = getIntent().getParcelableExtra("GameDetail");
        if (gameDetail == null) {
            finish();
            return;
        }
        contentView = getLayoutInflater().inflate(R.layout.games_layout_game_detail, null);
        setContentView(contentView);
        imageHandler = new DetailImageHandler(this);
        findViewById(R.id.games_back).setOnClickListener(new DetailCloseListener(this));
        ((TextView) findViewById(R.id.games_title)).setText(gameDetail.name);
        ((TextView) findViewById(R.id.name)).setText(gameDetail.name);
        ((TextView) findViewById(R.id.info)).setText(join(gameDetail.category, gameDetail.size, gameDetail.version));
        ((RatingBar) findViewById(R.id.rate)).setRating(gameDetail.rating);
        ((TextView) findViewById(R.id.summary)).setText(Html.fromHtml(String.valueOf(gameDetail.summary)));

        ImageView icon = (ImageView) findViewById(R.id.ico);
        icon.setImageResource(R.drawable.games_pic_game_default_icon);
        Bundle iconRequest = new Bundle();
        iconRequest.putString("http_request_url", gameDetail.iconUrl);
        icon.setTag(AppUtils.getOrAssignTagId(iconRequest));
        if (!TextUtils.isEmpty(gameDetail.iconUrl)) {
            Message.obtain(imageHandler, 140, iconRequest).sendToTarget();
        }

        GameGalleryAdapter gallery = new GameGalleryAdapter(this, imageHandler);
        List<Bundle> images = new ArrayList<Bundle>();
        if (!TextUtils.isEmpty(gameDetail.images)) {
            for (String url : gameDetail.images.split(",")) {
                if (url.trim().length() > 0) {
                    Bundle image = new Bundle();
                    image.putString("http_request_url", url.trim());
                    images.add(image);
                }
            }
        }
        gallery.addItems(images);
        ((HorizontialListView) findViewById(R.id.gallery)).setAdapter(gallery);

        LinearLayout giftsLayout = (LinearLayout) findViewById(R.id.gifts);
        GiftAdapter gifts = new GiftAdapter(this, null, gameDetail.gifts);
        for (int i = 0; i < gifts.getCount(); i++) {
            giftsLayout.addView(gifts.getView(i, null, giftsLayout));
        }

        findViewById(R.id.progress).setTag(gameDetail.tag + "progress");
        Button download = (Button) findViewById(R.id.download);
        download.setTag(gameDetail.tag + "download");
        download.setOnClickListener(new DownloadClickListener3(this));
        handler = new DownloadProgressHandler(this, contentView);
        if (TextUtils.isDigitsOnly(String.valueOf(gameDetail.id))) {
            handler.addTaskId(Integer.valueOf(gameDetail.id), gameDetail.tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameDetail == null) {
            return;
        }
        // the stored record of this game, or the running task's when it still downloads
        gameDetail.downloadRecord = null;
        for (DownloadRecord record : new DownloadRecordDao(this).queryAll()) {
            if (record.gameId != null && record.gameId.equals(gameDetail.id)) {
                ThreadTask task = TaskScheduler.getInstance().findTask(record.id);
                if (task != null && !task.isDone()) {
                    task.setHandler(handler);
                    record = task.getRecord();
                }
                gameDetail.downloadRecord = record;
                break;
            }
        }
        showRecord(gameDetail.downloadRecord);
    }

    private void showRecord(DownloadRecord record) {
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        Button download = (Button) findViewById(R.id.download);
        int percent = record != null && record.totalBytes > 0 ? (int) (100.0F * record.downloadedSize / record.totalBytes) : 0;
        progress.setProgress(record == null ? 100 : percent);
        if (record == null) {
            download.setText(R.string.games_strings_download_button_text);
        } else if (record.status == 100 || record.status == 101) {
            download.setText(percent + "%");
        } else if (record.status == 102 || record.status == 103) {
            download.setText(R.string.games_strings_download_button_install_text);
        } else if (record.status == 104) {
            download.setText(R.string.games_strings_download_button_open_text);
        } else {
            download.setText(R.string.games_strings_download_button_goon_text);
        }
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        return text.toString();
    }
}

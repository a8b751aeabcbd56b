/*
 * Shows live TV channels: a channel list under a video area, with VideoDetailPlay driving playback
 * in the player container. Channels come from the "livedata" intent extra, or from three built-in
 * ones when the extra holds fewer than three. The first channel starts on create. Tapping a row
 * highlights it, resets the previous row, records a page statistic and plays that channel, asking
 * first on a connected non-Wi-Fi network. Lifecycle, key and orientation events are forwarded to
 * the player, and the system back key is ignored, so only the toolbar back button leaves.
 */
package com.tortemex.news2.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.VideoListItem;
import com.tortemex.news2.bean.statistics.PageStatistic.Builder;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.SpecialPageId;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.widget.IfengBottomToolbar;
import com.tortemex.news2.widget.RelativeListWithFlingDetector;
import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.VideoDetailPlay;
import com.jaltavia.view.RecyclingImageView;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.DefaultDrawableProcessor;
import unnamed.DataRequest;
import unnamed.LiveChannelAdapter;
import unnamed.LiveItemClickListener;
import unnamed.LiveRefreshTask;
import unnamed.LoadableView;
import unnamed.NetworkUtil;
import unnamed.WebViewJsHelper;

/**
 * 直播界面
 */
public class LiveVideoActivity extends IfengLoadableActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ArrayList<VideoListItem> videoList;
    private LiveChannelAdapter listAdapter;
    /**
     * The highlighted row. It starts null even though the first channel auto-plays, so the first
     * tap has no row to reset unless one was stored through setSelectedView.
     */
    private View selectedView = null;
    /**
     * Index of the current channel. 0 matches the first item played in onCreate; the play button
     * and the statistic fallback both read it.
     */
    private int selectedIndex = 0;

    /**
     * Always video_info for the opening statistic, whichever channel list is used.
     */
    private String pageId;
    private String pageRef;

    private LayoutInflater inflater;
    private View rootView;

    private IfengBottomToolbar bottomToolbar;
    private RelativeLayout contentLayout;
    private RelativeListWithFlingDetector listView;
    private RelativeLayout videoContainer;

    /**
     * 播放按钮
     */
    private RelativeLayout playButton;
    private RecyclingImageView coverImage;

    /**
     * 视频播放器容器，点击播放后显示
     */
    private RelativeLayout playerContainer;

    private View backButton;
    /**
     * The favourite button, hidden in onCreate; onClick has no case for its id.
     */
    private View actionButton;

    private VideoDetailPlay videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoList = (ArrayList<VideoListItem>) this.getIntent().getSerializableExtra("livedata");
        // No extra, or fewer than three channels, replaces the list with the three built-in
        // channels whose stream URLs come from AppConfig.
        if (videoList == null || videoList.size() < 3) {
            // 默认直播频道为：资讯台，港澳台和中文台
            videoList = new ArrayList<VideoListItem>();
            VideoListItem v1 = new VideoListItem();
            v1.setStatisticId(StatisticUtil.SpecialPageId.video_info.toString());
            v1.setTitle("info");
            v1.getMemberItem().setVideo(AppConfig.INFO_VIDEO_URL);
            videoList.add(v1);
            VideoListItem v2 = new VideoListItem();
            v2.setStatisticId(StatisticUtil.SpecialPageId.video_hongkong.toString());
            v2.setTitle("hongkong");
            v2.getMemberItem().setVideo(AppConfig.HONGKONG_VIDEO_URL);
            videoList.add(v2);

            VideoListItem v3 = new VideoListItem();
            v3.setStatisticId(StatisticUtil.SpecialPageId.video_chinese.toString());
            v3.setTitle("chinese");
            v3.getMemberItem().setVideo(AppConfig.CHINESE_VIDEO_URL);
            videoList.add(v3);
        }
        pageId = StatisticUtil.SpecialPageId.video_info.toString();
        pageRef = this.getIntent().getStringExtra("ifeng.page.attribute.ref");

        inflater = LayoutInflater.from(this);
        rootView = inflater.inflate(R.layout.activity_liveing, null);
        listView = (RelativeListWithFlingDetector) rootView.findViewById(R.id.content_list);
        bottomToolbar = (IfengBottomToolbar) rootView.findViewById(R.id.bottom_bar);
        // Favourite and share are hidden but still take up space in the toolbar.
        bottomToolbar.findViewById(R.id.actionbar_favorite).setVisibility(View.INVISIBLE);
        bottomToolbar.findViewById(R.id.actionbar_share).setVisibility(View.INVISIBLE);

        playerContainer = (RelativeLayout) rootView.findViewById(R.id.video_player_container);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.living_lay);
        playButton = (RelativeLayout) rootView.findViewById(R.id.play_btn);
        coverImage = (RecyclingImageView) rootView.findViewById(R.id.play_img);

        videoContainer = (RelativeLayout) rootView.findViewById(R.id.video_container);
        // Sizes the video area to the screen; the same call restores it when rotating back from
        // landscape.
        DisplayUtils.fitLayoutToScreen(videoContainer, this);

        // The player stays hidden until playVideo shows it.
        playerContainer.setVisibility(View.GONE);
        backButton = bottomToolbar.findViewById(R.id.actionbar_back);
        actionButton = bottomToolbar.findViewById(R.id.actionbar_favorite);

        listAdapter = new LiveChannelAdapter(this, activity);
        listAdapter.setItems(videoList);
        listView.setAdapter(listAdapter);

        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        videoPlayer = new VideoDetailPlay(this, rootView, playButton, coverImage, playerContainer);
        videoPlayer.hideCloseButton();
        // A static flag, so it applies to every IfengVideoView and not only this screen's player.
        IfengVideoView.overlayOnTop = false;
        setContentView(rootView);

        // The first adapter item drives the cover image and autoplay, so the list must not be
        // empty; the fallback above ensures at least three items.
        VideoListItem firstItem = (VideoListItem) listView.getAdapter().getItem(0);

        String imgUrl = "";
        if (!TextUtils.isEmpty(firstItem.getMemberItem().getImgURL())) {
            imgUrl = firstItem.getMemberItem().getImgURL();
        }

        // The bg_player placeholder is used when photo mode is not VISIBLE_PATTERN and the image
        // is not cached; otherwise the image is loaded, with video_list_load_icon given to the
        // drawable processor.
        if (PhotoModeUtil.getPhotoMode() != PhotoModeUtil.PhotoMode.VISIBLE_PATTERN && !WebViewJsHelper.hasCachedData(imgUrl)) {
            coverImage.setBackgroundResource(R.drawable.bg_player);
        } else {
            DataRequest imageRequest = new DataRequest(imgUrl, coverImage, Bitmap.class, this);
            // 显示图标
            IfengNewsApp.getImageLoader().load(imageRequest, new DefaultDrawableProcessor(this.getResources().getDrawable(R.drawable.video_list_load_icon)));
        }

        // Starts the first channel at once, with the same network rules as a tap.
        playOrConfirm(firstItem);
        new PageStatistic.Builder()
                .addID(pageId)
                .addRef(pageRef)
                .addType(StatisticUtil.StatisticPageType.video)
                .builder().runStatistics();
    }

    private void playVideo(VideoListItem videoItem) {
        String videoUrl = videoItem.getMemberItem().getVideo();
        videoItem.getId();
        String title = videoItem.getLivingTitle(activity);

        // The player is shown and the play button hidden before the network check, so when offline
        // the player area is visible and only a toast appears.
        playerContainer.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);

        // 判断下是否有网络
        if (NetworkUtil.isConnected()) {
            String statisticid = videoItem.getStatisticId();
            // Items without their own statistic id fall back to the id for selectedIndex.
            if (TextUtils.isEmpty(statisticid)) {
                statisticid = StatisticUtil.pageIdOf(selectedIndex);
            }
            // The same URL fills all three URL arguments, and playback starts at position 0.
            videoPlayer.setPlayInfo(videoUrl, videoUrl, videoUrl, title, 0L, statisticid);
        } else {
            // 无网络提示框
            Toast.makeText(this, "暂时无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    private void playOrConfirm(VideoListItem videoItem) {
        // Plays straight away on Wi-Fi, and also when offline, where playVideo only shows the
        // toast. On any other connected network the user must confirm, and LiveItemClickListener
        // holds the item for the continue button; cancel has no listener.
        if (!NetworkUtil.isConnected() || NetworkUtil.isWifi()) {
            playVideo(videoItem);
        } else {
            DialogHelper.createDialog(this,
                    getResources().getString(R.string.dlg_title_3g_play_warning),
                    getResources().getString(R.string.dlg_content_3g_play_warning),
                    getResources().getString(R.string.dlg_btn_continue_play),
                    getResources().getString(R.string.dlg_btn_cancel),
                    new LiveItemClickListener(this,videoItem), null);
        }
    }

    /**
     * Undoes highlightItemView: icons and title come back, the playing marker goes, and the live
     * indicator turns invisible while keeping its layout space.
     */
    private void resetItemView(View view) {
        view.setBackgroundColor(activity
                .getResources().getColor(
                        R.color.video_listitem_background));
        view.findViewById(R.id.video_icon).setVisibility(View.VISIBLE);
        view.findViewById(R.id.livingicon).setVisibility(View.VISIBLE);
        view.findViewById(R.id.video_playing).setVisibility(View.GONE);
        view.findViewById(R.id.video_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.live_indicator).setVisibility(View.INVISIBLE);
    }

    private void highlightItemView(View itemView) {
        itemView.setBackgroundColor(activity.getResources().getColor(
                R.color.layout_backgroung_color));
        itemView.findViewById(R.id.video_icon).setVisibility(View.GONE);
        itemView.findViewById(R.id.livingicon).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_playing).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.video_title).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.live_indicator).setVisibility(View.VISIBLE);
    }

    @Override
    public final LoadableView getLoadableView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                // onBackPressed does nothing here, so the real handling follows. While the player
                // is visible, back goes to the player; otherwise the activity finishes with slide
                // animations.
                onBackPressed();
                if (videoPlayer != null && playerContainer.getVisibility() == View.VISIBLE) {
                    videoPlayer.onBackPressed();
                } else {
                    this.finish();
                    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                break;
            case R.id.play_btn:
                // Replays the channel at selectedIndex, asking first on a non-Wi-Fi connection.
                playOrConfirm((VideoListItem) listAdapter.getItem(selectedIndex));
                break;
        }
    }

    /**
     * With this empty, the only way out is the toolbar back button handled in onClick.
     */
    @Override
    public void onBackPressed() {
        // 直播忽略返回
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Tapping the highlighted row again does nothing.
        if (selectedView == view) {
            return;
        }
        if (selectedView != null) {
            resetItemView(selectedView);
        }

        // Read before selectedIndex changes so the statistic names the old channel as ref: moving
        // from row 0 to row 2 records id pageIdOf(2) with ref pageIdOf(0).
        int previousIndex = selectedIndex;
        new PageStatistic.Builder()
                .addID(StatisticUtil.pageIdOf(position))
                .addRef(StatisticUtil.pageIdOf(previousIndex))
                .addType(StatisticUtil.StatisticPageType.video)
                .builder().runStatistics();

        selectedView = view;
        selectedIndex = position;
        highlightItemView(selectedView);

        // Current playback stops before the new channel is chosen. If the user then cancels the
        // mobile-data dialog, nothing plays, but the new row stays highlighted.
        videoPlayer.videoView.stopPlayback();
        videoPlayer.videoView.toggleController();
        Object itemObj = adapter.getAdapter().getItem(position);
        // Only VideoListItem entries are played.
        if (itemObj instanceof VideoListItem) {
            VideoListItem videoItem = (VideoListItem) itemObj;
            playOrConfirm(videoItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.onDestroy2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The parent's result is handed to the player, whose return value decides whether the key
        // is consumed.
        return videoPlayer.onKeyDown(keyCode, super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume reach the player only while its container is visible, which is after
        // playVideo has run.
        if (videoPlayer != null && playerContainer.getVisibility() == View.VISIBLE) {
            videoPlayer.onPause2();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        videoPlayer.onRestart2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null && playerContainer.getVisibility() == View.VISIBLE) {
            // post runs the refresh on a later pass of the UI thread, after onResume returns.
            playerContainer.post(new LiveRefreshTask(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        VideoDetailPlay player = videoPlayer;
        AppLogger.logDebug("VideoDetailPlay", "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoPlayer.onStop2();
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is set after super.finish has been called.
        StatisticUtil.liveVideoFinished = true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape: the window may extend past screen limits, the video area fills the parent,
        // and the play button, list and toolbar are hidden.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContainer.setLayoutParams(layoutParams);
            videoContainer.requestLayout();
            //隐藏播放按钮
            playButton.setVisibility(View.GONE);
            //隐藏底部元素
            listView.setVisibility(View.GONE);
            bottomToolbar.setVisibility(View.GONE);
            videoPlayer.onConfigurationChanged(configuration);
            return;
        }
        // Any other orientation restores the normal layout. The play button stays hidden in both
        // cases, and the player is told of the change either way.
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 重置视频窗口大小
        DisplayUtils.fitLayoutToScreen(videoContainer, this);

        playButton.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.VISIBLE);

        contentLayout.invalidate();
        videoPlayer.onConfigurationChanged(configuration);
    }

    /**
     * Static accessors for the adapter, the dialog listener and the resume task.
     */
    public static View setSelectedView(LiveVideoActivity host, View view) {
        // Only stores the view; it neither resets the old row nor highlights the new one, which
        // callers do with the two accessors below. Returns the same view.
        host.selectedView = view;
        return view;
    }

    public static void highlightSelectedView(LiveVideoActivity host, View view) {
        host.highlightItemView(view);
    }

    public static void resetSelectedView(LiveVideoActivity host, View view) {
        host.resetItemView(view);
    }

    public static void playItem(LiveVideoActivity host, VideoListItem item) {
        host.playVideo(item);
    }

    public static VideoDetailPlay getVideoPlayer(LiveVideoActivity host) {
        return host.videoPlayer;
    }
}

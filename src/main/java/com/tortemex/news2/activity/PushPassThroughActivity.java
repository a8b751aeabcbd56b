/*
 * Shows an incoming push message as an animated overlay and can open its article. onCreate reads
 * the message from the intent, hides the text views, plays a sound and adds a layout listener on
 * the root view. onHeightMeasured shrinks the logo, and onAnimationEnd starts the slide. A
 * receiver for ACTION_CLOSE_SYSTEM_DIALOGS calls onHomePressed, which re-broadcasts the message
 * and posts a delayed handler message. isIpushSendProcessNow lets that happen once until the
 * receiver is registered again or a new intent arrives. onNewIntent reuses the same views for a
 * newer message, launchPushTarget opens the target page and finishes, and static methods expose
 * views, sizes and steps to code holding an instance.
 */
package com.tortemex.news2.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.receiver.HomePressActionReceiver;
import com.tortemex.news2.util.StatisticUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ExpandCollapseAnimation;
import unnamed.HomePressListener;
import unnamed.PushBounceInterpolator;
import unnamed.PushDoubleBackClickListener;
import unnamed.PushFadeInAnimationListener;
import unnamed.PushImageAnimationListener;
import unnamed.PushLayoutHeightListener;
import unnamed.PushLayoutSizeListener;
import unnamed.PushPassThroughHandler;
import unnamed.PushPlayerCompletionListener;
import unnamed.PushUtil;
import unnamed.SinglePusher;
import unnamed.TimeFormatter;

@SuppressLint("NewApi")
public class PushPassThroughActivity extends Activity implements Animation.AnimationListener,HomePressListener {
    private HomePressActionReceiver mHomePressActionReceiver;
    private String aid;
    private String type;
    private String title;
    private String message;
    /**
     * Defaults to true when the extra is absent; only then does onHeightMeasured shrink the logo,
     * and onNewIntent doesn't refresh it.
     */
    private boolean msgComes = false;
    /**
     * Tracks registration so onPause unregisters only a registered receiver and onResume registers
     * again only after a pause.
     */
    private boolean isReceiverRegistered=false;
    
    private View msgLayout;
    private ImageView mIpushImage;
    private ImageView mArrowImage;
    private ImageView mDotImage;
    private TextView mTitle;
    private TextView mTime;
    private TextView mContent;
    private View mContentView;
    
    public MediaPlayer mediaPlayer;
    
    /**
     * Twice the margin dimension, i.e. the total horizontal margin; onNewIntent puts half of it on
     * each side.
     */
    private int mMarginLeft;
    private String soundStr;
    private View rootView;
    /**
     * While true, onHomePressed does nothing; onPause and onHomePressed set it, and
     * registerHomeReceiver and onNewIntent clear it.
     */
    private boolean isIpushSendProcessNow = false;
    private Handler mHandler = new PushPassThroughHandler(this);
    private SinglePusher mSinglePusher;
    private View.OnClickListener mOnClickListener = new PushDoubleBackClickListener(this);
	private int mScreenWidth;
	private TextView mExtendedComment;
	/**
	 * Message height stored through setMessageHeight; startSlideAnimation passes it minus 64.
	 */
	private int mSlideY;
	
	/**
	 * When set from the extra, the first handled home press also sends the end statistic and marks
	 * the network ready.
	 */
	private boolean mSendEndStatistic = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(524288);
        setContentView(2130903047);
        mSinglePusher = new SinglePusher(this);
        registerHomeReceiver();
        
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        type = intent.getStringExtra("type");
        msgComes = intent.getBooleanExtra("msg_comes", true);
        mSendEndStatistic = intent.getBooleanExtra("push_end_statistic_should_be_sent", false);
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        soundStr = intent.getStringExtra("sound");
        // The dimension is doubled to cover both sides, e.g. 12 px gives 24.
        mMarginLeft = 2 * getResources().getDimensionPixelOffset(2131427452);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mContentView = findViewById(R.id.ipush_content_layout);
        rootView = findViewById(R.id.root);
        msgLayout = findViewById(R.id.ipush_layout);
        mIpushImage = (ImageView) findViewById(R.id.ipush_logo);
        mArrowImage = (ImageView) findViewById(R.id.ipush_arrow);
        mDotImage = (ImageView) findViewById(R.id.ipush_dot);
        mTitle = (TextView) findViewById(R.id.ipush_title);
        mTime = (TextView) findViewById(R.id.ipush_time);
        mExtendedComment = (TextView) findViewById(R.id.ipush_comment);
        mContent = (TextView) findViewById(R.id.ipush_content);
        
        // Without both a title and a message there is nothing to show, so the popup closes before
        // any text, sound or layout listener is set up.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
        	onBackPressed();
        	return;
        }
        
        mTitle.setText(title);
        mContent.setText(message);
        mTime.setText(TimeFormatter.currentTime());
        // Time, dot, title and content start invisible.
        mTime.setVisibility(View.INVISIBLE);
        mDotImage.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.INVISIBLE);
        
        playWakeSound();
        ViewTreeObserver vto = rootView.getViewTreeObserver();  
        // The size listener runs once the root view is laid out, when measured sizes are
        // available.
        vto.addOnGlobalLayoutListener (new PushLayoutSizeListener(this));  
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

    @Override
    protected void onPause() {
        if (mHomePressActionReceiver != null) {
        	// Unregistering only a registered receiver avoids the IllegalArgumentException that
        	// unregisterReceiver throws for an unknown receiver; the listener is cleared in either
        	// case.
        	if (isReceiverRegistered) {
        		unregisterReceiver(mHomePressActionReceiver);
        	}
        	mHomePressActionReceiver.setListener(null);
        }
        isReceiverRegistered = false;
        // While paused, onHomePressed ignores broadcasts until registerHomeReceiver runs again
        // from onResume.
        isIpushSendProcessNow = true;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) gives the front task; if its top activity belongs to another package,
        // another app is in front and the popup closes.
        List<ActivityManager.RunningTaskInfo> lti = am.getRunningTasks(1);
        if (!lti.isEmpty()) {
            ComponentName componentInfo = lti.get(0).topActivity;
            String topPackageName = componentInfo.getPackageName();// 当前顶部activity的包名
            if (!getPackageName().equals(topPackageName)) {
            	onBackPressed();
            }
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
    }

    private void registerHomeReceiver() {
        // 响应点击Home键等广播
        mHomePressActionReceiver = new HomePressActionReceiver();
        mHomePressActionReceiver.setListener(this);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomePressActionReceiver, homeFilter);
        // Registering again resets the once-only guard, so each foreground period can send one
        // broadcast.
        isIpushSendProcessNow = false;
        isReceiverRegistered = true;
    }

    @Override
    protected void onResume() {
        // These shared flags close the popup on resume; ProvinceSwitchActivity.finish sets
        // pageFinished.
        if (StatisticUtil.dismissPush || StatisticUtil.pageFinished || StatisticUtil.hidePush) {
            onBackPressed();
        }
        if (!isReceiverRegistered) {
        	registerHomeReceiver();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mHandler != null) {
            // Pending handler messages, such as the delayed one from onHomePressed, are dropped
            // once state is saved.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key-down is consumed without calling super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();    
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new message re-arms the home-press path.
        isIpushSendProcessNow = false;
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
        	aid = arguments.getString("aid");
        	type = arguments.getString("type");
        	title = arguments.getString("title");
        	message = arguments.getString("message");
         	// The views change only when both title and message are non-empty.
         	if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
         		mTitle.setText(title);
                mContent.setText(message.trim());
                mTime.setText(TimeFormatter.currentTime());
                playWakeSound();

                // The content view is hidden and the message layout reset to full width with half
                // of mMarginLeft on each side (24 px total gives 12 px left and right) before the
                // height listener measures it again.
                mContentView.setVisibility(View.GONE);
         		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-1, -2);
         		layout.leftMargin = layout.rightMargin = mMarginLeft / 2;
         		msgLayout.setLayoutParams(layout);

         		ViewTreeObserver vto = msgLayout.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new PushLayoutHeightListener(this));
                
         	}
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        startSlideAnimation();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return super.onTouchEvent(event);
    }

    @Override
    public final void onHomePressed() {
        
        // Once-only guard: repeated broadcasts are ignored until registerHomeReceiver or
        // onNewIntent clears the flag.
        if (!isIpushSendProcessNow) {
            isIpushSendProcessNow = true;
            mHandler.removeCallbacksAndMessages(null);
            // Earlier pending messages are removed first, so only message 1 is queued and reaches
            // PushPassThroughHandler after 500 ms.
            mHandler.sendEmptyMessageDelayed(1, 500);
            
            Bundle bundle = new Bundle();
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("message", message);
            bundle.putCharSequence("aid", aid);
            bundle.putCharSequence("type", type);
            bundle.putBoolean("run_access", false);
            // The message is re-broadcast in a bundle to this app's own package;
            // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent with request code 0
            // before this one is made.
            Intent i = new Intent("action.com.ifeng.news2.push.IPUSH_MESSAGE");
            i.setPackage(getPackageName());
            i.putExtra("extra.com.ifeng.news2.push.bundle", bundle);
            PendingIntent p = PendingIntent
                    .getBroadcast(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            try {
                p.send();
            } catch (PendingIntent.CanceledException e) {
            }
            IfengNewsApp.getInstance().setPushEnabled(true);
            if (mSendEndStatistic) {
            	StatisticUtil.sendEndStatistic();
            	IfengNewsApp.sNetworkReady = true;
            }
        }
    }

    private void playWakeSound() {
        // Sound plays only when the intent named a sound and the local hour is 8 or later: 07:59
        // has hour 7 and stays silent, 08:00 plays, so midnight through 07:59 is always silent.
        boolean playable = false;
        if (!TextUtils.isEmpty(soundStr)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour >= 8) {
                playable = true;
            }
        }

        // At most one player is created per activity instance; onDestroy releases it.
        if (playable && mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, 2131099650);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PushPlayerCompletionListener(this));
        }

    }
    
    @TargetApi(11)
    private void startSlideAnimation() {
        // The width is the screen width minus both margins, e.g. 1080 - 24 = 1056, and the height
        // argument is mSlideY - 64.
        int xTarget = mScreenWidth - mMarginLeft;
        ExpandCollapseAnimation mAnim = new ExpandCollapseAnimation(500);
        mAnim.setAnimationListener(new PushFadeInAnimationListener(this));
        mAnim.startAnimation(mContentView, xTarget, 2, mSlideY - 64, 2);
    }

    public static int setMessageHeight(PushPassThroughActivity activity, int slideY) {
        // Stores the height for startSlideAnimation and returns it unchanged so the caller can use
        // it inline.
        activity.mSlideY = slideY;
        return slideY;
    }

    public static View getMessageLayout(PushPassThroughActivity activity) {
        return activity.msgLayout;
    }

    public static void notifyMessage(PushPassThroughActivity activity, String value) {
        // The pusher is created in onCreate; before that, or if it is missing, the value is
        // dropped.
        if (activity.mSinglePusher != null) {
            activity.mSinglePusher.push(value);
        }
    }

    public static View getContentView(PushPassThroughActivity activity) {
        return activity.mContentView;
    }

    public static int getScreenWidth(PushPassThroughActivity activity) {
        return activity.mScreenWidth;
    }

    public static int getHorizontalMargin(PushPassThroughActivity activity) {
        return activity.mMarginLeft;
    }

    public static int getMessageHeight(PushPassThroughActivity activity) {
        return activity.mSlideY;
    }

    public static View getRootView(PushPassThroughActivity activity) {
        return activity.rootView;
    }

    // 收到新消息时把推送图标缩小
    public static void onHeightMeasured(PushPassThroughActivity activity) {
        // Shrinks the logo to 0.398 of its size on both axes, pivoting on its top-left corner,
        // over 600 ms; setFillAfter keeps it small afterwards, and setAnimation only attaches it,
        // so it runs when the view is next drawn.
        if (activity.msgComes) {
            Animation animation = new ScaleAnimation(1.0F, 0.398F, 1.0F, 0.398F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setInterpolator(new PushBounceInterpolator(activity));
            animation.setDuration(600L);
            animation.setFillAfter(true);
            activity.mIpushImage.setAnimation(animation);
            animation.setAnimationListener(new PushImageAnimationListener(activity));
        }
    }

    public static ImageView getRingIcon(PushPassThroughActivity activity) {
        return activity.mIpushImage;
    }

    public static void triggerSlide(PushPassThroughActivity activity) {
        activity.startSlideAnimation();
    }

    public static ImageView getDotIcon(PushPassThroughActivity activity) {
        return activity.mDotImage;
    }

    public static TextView getTitleText(PushPassThroughActivity activity) {
        return activity.mTitle;
    }

    public static TextView getTimeText(PushPassThroughActivity activity) {
        return activity.mTime;
    }

    public static TextView getMessageText(PushPassThroughActivity activity) {
        return activity.mContent;
    }

    public static TextView getActionText(PushPassThroughActivity activity) {
        return activity.mExtendedComment;
    }

    public static ImageView getArrowIcon(PushPassThroughActivity activity) {
        return activity.mArrowImage;
    }

    public static View.OnClickListener getClickListener(PushPassThroughActivity activity) {
        return activity.mOnClickListener;
    }

    // 打开推送对应的页面并关闭当前页
    public static void launchPushTarget(PushPassThroughActivity activity) {
        // Without both aid and type nothing is launched, but the activity still finishes.
        if (!TextUtils.isEmpty(activity.aid) && !TextUtils.isEmpty(activity.type)) {
            activity.getWindow().addFlags(6291584);
            Intent intent = new Intent("action.com.ifeng.news2.push");
            intent.setPackage("com.tortemex.news2");
            // PushUtil chooses both the target class and the extra key from the type, so the aid
            // travels under a type-specific key.
            intent.setClassName(activity, PushUtil.getTargetClassName(activity.type));
            intent.putExtra(PushUtil.getExtraKey(activity.type), activity.aid);
            intent.putExtra("extra.com.ifeng.news2.push_pass_through", true);
            intent.addFlags(8388608);
            activity.startActivity(intent);
        }
        activity.finish();
    }
  
}

/*
 * Head panel of the user page: a MiragedLayer inflated from user_head_info that shows a header
 * image, an avatar, a nickname and a title and level badge. The constructor caches child views,
 * sizes and colours, and checks the network once; when offline it hides the sign line, shows the
 * guest icon and paints a flat background. setUserHead is the main entry point: it fills the badge
 * through hasValidCredit, hands a new image URL to the app's file cache and picks the nickname
 * text. UserCenterViewPager calls setTextAlpha as it scrolls, and getScaleBitmap and
 * getCircleBitmap process the header image.
 */
package com.tortemex.news2.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.bean.CreditBean;
import com.tortemex.news2.usercenter.bean.UserInfo;
import com.tortemex.news2.widget.MiragedLayer;
import com.jaltavia.view.RecyclingImageView;

import unnamed.DataRequest;
import unnamed.DefaultDrawableProcessor;
import unnamed.DeviceUtil2;
import unnamed.HeadCallback;
import unnamed.HeadImageCropRunnable;
import unnamed.HeadImageHandler;
import unnamed.HeadImageLoadCallback;

public class UserHeadView extends MiragedLayer implements View.OnClickListener {

    /** 首图  **/
	private ImageView headImage;
	
	/** 昵称 **/
	private TextView nickNameView;
	
	/** 编辑按钮 **/
	private TextView editView;
	
	/** 设置按钮 **/
	private TextView settingView;
	
	/** 缩放系数 **/
	private float scaleRatio = 5.0F;
	
	/** 缩放比例  **/
	private float zoomRatio;

	/** 缩放路径 **/
	private int zoomHeight;
	
	/** 最大缩放高度 **/
	private float maxZoomHeight;
	
	/** 最小缩放高度 **/
	private float minZoomHeight;
	
	/** 默认字体颜色 **/
	private int lightColor;
	
	/** 深色字体颜色 **/
	private int darkColor;
	
	/** 昵称文本距离首图距离 **/
	private int nickNamePaddingTop;
	
	/** 头像控件 **/
	private RecyclingImageView avatarView;
	
	/** 标签控件容器 **/
	private LinearLayout levelContainer;
	
	/** 签到标题文本控件  **/
	private TextView titleView;
	
	/** 签到等级文本控件 **/
	private TextView levelView;
	
	/** 默认信息文本 **/
	private String defaultNickName;
	
	private Drawable defaultAvatar;
	/**
	 * Header image stored through setSourceBitmap; getCircleBitmap reads it and needs it to be
	 * non-null.
	 */
	private Bitmap sourceBitmap;
	
	/** 访客状态图 **/
	private ImageView guestIcon;
    
    /** 头部点击响应回调 **/
    private HeadCallback callback;
    
    /** 屏幕密度像素尺寸 **/
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    
    /**
     * Starts empty, so the first non-empty image URL passed to setUserHead always loads.
     */
    private String phone = "";
    
    /** 默认引导文本 **/
    private String defaultHint;
    
    /**
     * Starts at 255, so a first call of setTextAlpha(255) changes nothing.
     */
    private int alpha = 255;
    
    /**  是否有网络  */
    private boolean hasNetwork = true;

    private FrameLayout headBackground;
    
    /** 缩放线程  */
    private Thread scaleThread;
    
    public UserHeadView(final Context context) {
    	this(context, null);
    }
  
	public UserHeadView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.user_head_info, this);
		// The context must be an Activity, or this cast throws ClassCastException; the screen
		// metrics read here feed setScaleDivisor.
		Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        headImage = (ImageView) findViewById(R.id.headimg);
        avatarView = (RecyclingImageView) findViewById(R.id.avatar1);
        guestIcon = (ImageView) findViewById(R.id.avatar2);
        nickNameView = (TextView) findViewById(R.id.nickname);
        signView = (TextView) findViewById(R.id.sign);
        editView = (TextView) findViewById(R.id.edituser);
        settingView = (TextView) findViewById(R.id.setting);
        levelContainer = (LinearLayout) findViewById(R.id.medal);
        titleView = (TextView) findViewById(R.id.titlename);
        levelView = (TextView) findViewById(R.id.level);
        headBackground = (FrameLayout) findViewById(R.id.frame);
        
        maxZoomHeight = getResources().getDimensionPixelSize(R.dimen.user_info_max_zoom);
        minZoomHeight = getResources().getDimensionPixelSize(R.dimen.user_info_min_zoom);
        lightColor = getResources().getColor(R.color.user_nickname_color);
        darkColor = getResources().getColor(R.color.user_editbtn_color);
        editView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        zoomHeight = (int) getResources().getDimension(R.dimen.user_info_zoom_height);
        nickNamePaddingTop = (int) getResources().getDimension(R.dimen.user_info_nickname_padding_top);
        defaultNickName = getResources().getString(R.string.user_default_name);
        defaultAvatar = getResources().getDrawable(R.drawable.login_default_img);
        defaultHint = getResources().getString(R.string.user_head_desc);
        
        // The network is checked only here; hasNetwork is not updated later, and it decides which
        // view setUserHead loads the image into.
        if (DeviceUtil2.isNetworkAvailable()) {
        	hasNetwork = true;
        } else {
        	signView.setVisibility(View.GONE);
        	guestIcon.setVisibility(View.VISIBLE);
        	headBackground.setBackgroundColor(getResources().getColor(R.color.view_pager_header_color));
        	hasNetwork = false;
        }
        
	}
	
	/**
	 * 设置缩放系数
	 */
	public final void setScaleDivisor(final int scale) {
        // Divides the screen width by scale in double arithmetic: 1080 pixels over 4 gives 270.0,
        // and a scale of 0 gives Infinity rather than an exception.
        scaleRatio = (float) ((displayMetrics.widthPixels * 1.0) / scale);
	}
	
	public final void setTextAlpha(final int alpha) {
		// Repeated alphas are skipped; the nickname stays white and only its alpha changes.
		if (this.alpha != alpha) {
			this.alpha = alpha;
			nickNameView.setTextColor(Color.argb(alpha, 255, 255, 255));
		}
	}
	
	public String getNickName() {
		return nickNameView.getText().toString();
	}

	public String getPhone() {
		return phone;
	}
	
	public void getScaleBitmap() {
		// Each call starts a new thread running scaleTask, and nothing here waits for it to
		// finish.
		scaleThread = new Thread(scaleTask,"scale_bitmap_thread");
		scaleThread.start();
	}
	
    /**
     * UserCenterViewPager.onLayout stores this value as the maxOffset of its scroll state.
     */
    @Override
    public int getZoomHeight() {
        return zoomHeight;
    }
	
    public int getmAlpha() {
		return alpha;
	}

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.edituser:
                break;
            case R.id.setting:
                break;
            case R.id.avatar1:
                break;
            default:
                break;
        }
    }
    
    public void setNickName(final String nickName) {
    	// TextUtils.isEmpty treats null and an empty string alike, so both show defaultNickName.
    	if (TextUtils.isEmpty(nickName)) {
    		nickNameView.setText(defaultNickName);
    	} else {
    		nickNameView.setText(nickName);
    	}
    }
    
    /**
     * 设置昵称控件距页头顶部距离
     * @param isDefault 是否使用默认值
     */	
    public void setNickNamePadding(final boolean isDefault) {
    	if (isDefault) {
    		nickNameView.setPadding(0, 0, 0, 0);
    	} else {
    		nickNameView.setPadding(0, nickNamePaddingTop, 0, 0);
    	}
    }
    
    /**
     * 设置回调接口
     */
    public void setParams(final HeadCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 设置用户头像、称谓、等级信息
     * @param userInfo 用户信息
     */
    public void setUserHead(final UserInfo userInfo) {
    	// userInfo must not be null, since it is dereferenced at once.
    	String imgUrl = userInfo.getUserimg();
    	String nickName = userInfo.getNickname();
    	
		setUserTitleAndLevel(userInfo.getCredit());
    	// phone holds the requested image URL, so a non-empty URL is loaded only when it differs
    	// from the last one. The default avatar is set only while neither is present.
    	if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(imgUrl)) {
    		avatarView.setImageDrawable(defaultAvatar);
    	}
    	if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals(phone)) {
    		phone = imgUrl;
    		// Offline, the image goes straight into the avatar through a DefaultDrawableProcessor
    		// built on defaultAvatar; online, it goes into the header image and
    		// HeadImageLoadCallback receives the result.
    		if (!hasNetwork) {
                IfengNewsApp.getFileCache().load(new DataRequest(phone, avatarView, Bitmap.class, getContext()),
                        new DefaultDrawableProcessor(defaultAvatar));
			} else {
				IfengNewsApp.getFileCache().load(new DataRequest(phone, headImage, Bitmap.class, getContext()), 
						new HeadImageLoadCallback(this));
			}
    	}
		// An empty nickname always ends in defaultNickName, whether the shown text is empty, the
		// placeholder literal or a real name. A non-empty nickname equal to the shown text changes
		// nothing, padding included, and every other branch resets the padding to 0.
		if ((TextUtils.isEmpty(nickNameView.getText().toString()) || "未设置昵称".equals(nickNameView.getText().toString())) && TextUtils.isEmpty(nickName)) {
			nickNameView.setText(defaultNickName);
			setNickNamePadding(true);
		} else if (!TextUtils.isEmpty(nickName)) {
			// 解决部分用户昵称会出现null字符串问题
			if ("null".equals(nickName)) {
				nickNameView.setText(defaultNickName);
				setNickNamePadding(true);
			} else if (!nickName.equals(nickNameView.getText().toString())) {
				nickNameView.setText(nickName);
				setNickNamePadding(true);
            }
        } else {
			nickNameView.setText(defaultNickName);
			setNickNamePadding(true);
		}
    }
    
    
    
    private TextView signView;

    /**
     * Field initializers run right after super() and before the constructor body, wherever they
     * sit, so HeadImageCropRunnable and HeadImageHandler receive this before any child view is
     * looked up.
     */
    private Runnable scaleTask = new HeadImageCropRunnable(this);

    private Handler handler = new HeadImageHandler(this);

    // 以下静态方法供外部辅助类访问私有状态
    public static Bitmap setSourceBitmap(final UserHeadView view, final Bitmap bitmap) {
        view.sourceBitmap = bitmap;
        return bitmap;
    }

    public static ImageView getHeadImage(final UserHeadView view) {
        return view.headImage;
    }

    public static Bitmap getSourceBitmap(final UserHeadView view) {
        return view.sourceBitmap;
    }

    public static float getZoomRatio(final UserHeadView view) {
        return view.zoomRatio;
    }

    public static float getScaleRatio(final UserHeadView view) {
        return view.scaleRatio;
    }

    public static Handler getImageHandler(final UserHeadView view) {
        return view.handler;
    }

    public static Drawable getDefaultAvatar(final UserHeadView view) {
        return view.defaultAvatar;
    }

    public static RecyclingImageView getAvatarView(final UserHeadView view) {
        return view.avatarView;
    }

    public static Bitmap createCircleBitmap(final UserHeadView view) {
        return view.getCircleBitmap();
    }
    
    public static boolean hasValidCredit(CreditBean credit) {
        if (credit == null) {
            credit = new CreditBean();
            return false;
        }

        // A credit is rejected when both titles are empty, when the level is empty or "0", or when
        // title_1 is "-". For title_1 Star, an empty title_2 and level 3, the result is true with
        // realTitle Star, and the badge shows "Star " and " LV3 ".
        if ((TextUtils.isEmpty(credit.getTitle_1()) && TextUtils.isEmpty(credit.getTitle_2()))
            || TextUtils.isEmpty(credit.getLev()) || "0".equals(credit.getLev())) {
            return false;
        }

        if ("-".equals(credit.getTitle_1())) {
            return false;
        }

        // title_2 wins when present; this changes the passed bean, which setUserTitleAndLevel then
        // reads.
        if (!TextUtils.isEmpty(credit.getTitle_2())) {
            credit.setRealTitle(credit.getTitle_2());
        } else {
            credit.setRealTitle(credit.getTitle_1());
        }

        return true;
    }
    
    /**
     * 获取首图的圆形图像
     * @return Bitmap
     */
    private Bitmap getCircleBitmap() {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // 画笔初始化
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 创建一个中间色透明目标Bitmap
        final Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 新建一个Canvas
        Canvas canvas = new Canvas(target);
        // Centre and radius come from integer division of the size, so a 101-pixel square bitmap
        // gets centre 50 and radius 50; for a non-square bitmap the circle follows the width only.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        // 设置衔接模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画绘制图
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return target;
    }

    /**
     * 设置用户昵称称谓和等级
     */
    private void setUserTitleAndLevel(CreditBean credit) {
    	// Without valid credit the badge is hidden; otherwise the title and level are padded with
    	// spaces and shown.
    	if (!hasValidCredit(credit)) {
            levelContainer.setVisibility(View.GONE);
        } else {
        	View container = levelContainer;
        	TextView title = titleView;
        	TextView level = levelView;
            title.setText(credit.getRealTitle() + " ");
            level.setText(" LV" + credit.getLev() + " ");
            container.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Bottom toolbar whose six buttons are shown or hidden according to a mode string read from a
 * styleable attribute. The XML constructors inflate the layout, look up the buttons and read the
 * mode in init, then apply visibility, so init must run first. The context-only constructor does
 * neither, which leaves every button field null. The static requireLogin checks the stored account
 * state and, when the user is not logged in, opens the login screen for a result.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;

import unnamed.ToolbarTouchConsumer;
import unnamed.UserAccountPrefs;

/**
 * 可能包含一条或以上底部操作工具条的图标视图
 */
public class IfengBottomToolbar extends RelativeLayout {
    Context context;
    View backButton;
    ImageView commentButton;
    ImageView favoriteButton;
    ImageView shareButton;
    ImageView moreButton;
    ImageView galleryButton;
    private View toolbarBackground;;
    /**
     * Stays null when the attribute is missing. No branch then matches and every button keeps its
     * inflated visibility.
     */
    private String mode;
    
    public IfengBottomToolbar(Context context) {
        super(context);
    }

    public IfengBottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        updateButtonVisibility();
    }

    public IfengBottomToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        updateButtonVisibility();
    }
    
    /**
     * Each branch sets all six buttons. For example, "mode_topic" shows back, comment, favorite
     * and more, and hides share and gallery. Only the light-box and slide modes also clear the
     * toolbar background.
     */
    private void updateButtonVisibility() {
        if ("mode_detail".equals(mode)) { // 正文页
            backButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
        } else if ("mode_survey".equals(mode) || "mode_vote".equals(mode)) { // 问卷和投票
        	backButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
        } else if ("mode_topic".equals(mode)) { // 话题列表
            backButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
        } else if ("mode_gallery".equals(mode)) { // 组图
            backButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.VISIBLE);
        } else if ("mode_comment".equals(mode)) { // 弹出评论
            backButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.GONE);
        } else if ("mode_light_box".equals(mode)) { // 灯箱
            backButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.VISIBLE);
            toolbarBackground.setBackgroundDrawable(null);
        } else if ("mode_slide".equals(mode)) { // 侧边滑出图集
            backButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
            
            toolbarBackground.setBackgroundDrawable(null);
		}else if ("mode_video_detail".equals(mode)) { // 视频详情
			backButton.setVisibility(View.VISIBLE);
			commentButton.setVisibility(View.GONE);
			favoriteButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.GONE);
		}
    }
    
    private void init(Context context, AttributeSet attrs) {
    	this.context = context;
        LayoutInflater.from(context).inflate(R.layout.top_bottom_toolbar, this);

        toolbarBackground = findViewById(R.id.toolbar_background);
        // The back button is looked up by a literal resource ID and kept as a plain View, so only
        // View methods are called on it.
        backButton = findViewById(2131296399);
        commentButton = (ImageView) findViewById(R.id.toolbar_comment_button);
        favoriteButton = (ImageView) findViewById(R.id.toolbar_favorite_button);
        shareButton = (ImageView) findViewById(R.id.toolbar_share_button);
        moreButton = (ImageView) findViewById(R.id.toolbar_more_button);
        galleryButton = (ImageView) findViewById(R.id.toolbar_gallery_button);

        // The mode comes from index 0 of the styleable. The TypedArray is recycled right after it
        // is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfengBottomToolbarIndicator);
        mode = a.getString(0);
        a.recycle();

        // Installs a touch listener built with this toolbar.
        setOnTouchListener(new ToolbarTouchConsumer(this));
    }

    /**
     * 检查登录，如果未登录，则跳转至登录界面
     * @return true - 已登录, false - 未登录, 自动跳转至登录界面, 暂不处理此次点击
     */
    public static boolean requireLogin(Context context, String ref) {
        // 判定登录与否
        if (UserAccountPrefs.getInstance().isLoggedIn() && UserAccountPrefs.getInstance().getString("uid") != null) {
            return true;
        } else {
            // Login needs both the logged-in flag and a non-null uid, otherwise this branch runs.
            // The casts below require the context to be an Activity, or a ClassCastException is
            // thrown. The caller's onActivityResult receives the outcome under the request code
            // passed here.
            Intent intent = new Intent(context,
                    AccountLoginActivity.class);
            intent.putExtra("UserCenter", false);
            // Passes the caller's ref string on to the login screen.
            intent.putExtra("ifeng.page.attribute.ref", ref);
            ((Activity)context).startActivityForResult(intent, 101);
            ((Activity)context).overridePendingTransition(R.anim.in_from_bottom, R.anim.keep);
            // False tells the caller to drop the current click, because the login screen is
            // opening.
            return false;
        }
    }
}

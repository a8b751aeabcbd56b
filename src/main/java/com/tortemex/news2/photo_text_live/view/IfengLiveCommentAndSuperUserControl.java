/*
 * LinearLayout that inflates its comment and super-user control layout into itself and sets a
 * ControlTouchListener, built with the panel, on the whole panel.
 */
package com.tortemex.news2.photo_text_live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tortemex.news2.R;

import unnamed.ControlTouchListener;

/**
 *  图文直播的评论和超级用户的控制面板
 */
public class IfengLiveCommentAndSuperUserControl extends LinearLayout {
    
	
    public IfengLiveCommentAndSuperUserControl(
    															Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IfengLiveCommentAndSuperUserControl(
    															Context context, AttributeSet attrs,
    															int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Both constructors call this, and both take XML attributes, so the panel is filled whenever
     * it is inflated from a layout.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ifeng_live_comment_and_super_user_control, this);
        this.setOnTouchListener(new ControlTouchListener(this));
        
    }

   
}

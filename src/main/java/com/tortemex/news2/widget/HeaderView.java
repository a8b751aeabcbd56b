/*
 * A pull-to-refresh list header: a vertical LinearLayout with a thin top bar above an inflated
 * content layout, which holds status text, refresh time and a circular progress bar. The content
 * starts at height 0, and the hosting list reveals it through setVisibleHeight while setState
 * switches what the text area shows. setProgress, startProgress and stopProgress drive the
 * progress bar. An optional ad view is appended to the content and re-measured in onMeasure to
 * keep its drawable's aspect ratio. The top bar is shown with a move animation and hidden through
 * a lazily built TopBarAnimation, with the animating flag keeping a second hide from starting.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.AppConfig;
import unnamed.DensityUtils;
import unnamed.TopBarHideListener;
import unnamed.TopBarAnimation;

public class HeaderView extends LinearLayout {
    
    private LinearLayout contentLayout;
    private TextView statusText;
    private ImageView barImage;
    private TextView timeText;
    private CircleProgressBar progressBar;
    private View adView;
    private TopBarAnimation pullAnimation;
    /**
     * Set only through the static setAnimating; while true, hideTopBar does not start another
     * animation.
     */
    private boolean animating;
    /**
     * 0 until setState is first called with another value; setState ignores a repeat of the
     * current value.
     */
    private int state = 0;
    private View topBar;
    private ImageView topBarArrow;
    /**
     * Offset added in setVisibleHeight and subtracted in getVisiableHeight, so callers work in
     * heights relative to it.
     */
    private int defaultHeaderHeight = 0;
    
    public static View getTopBar(HeaderView headerView) {
		return headerView.topBar;
	}

	public HeaderView(Context context) {
        super(context);
        init(context);
    }
    
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * The content layout is added with height 0, so the header takes no space until it is pulled.
     * The top bar starts GONE at 2.5 dp.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_header_content, null);
        progressBar = (CircleProgressBar) contentLayout.findViewById(R.id.header_progress_bar);
        topBar = LayoutInflater.from(context).inflate(R.layout.top_bar, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), 2.5f));
        topBar.setLayoutParams(layoutParams);
        topBar.setVisibility(View.GONE);
        addView(topBar);
        addView(contentLayout, lp);
        barImage = (ImageView) topBar.findViewById(R.id.bar_iamge);
        topBarArrow = (ImageView) topBar.findViewById(R.id.bar_arrow);
        RelativeLayout.LayoutParams topBarArrowLayoutParams = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), 2.5f));
        topBarArrow.setLayoutParams(topBarArrowLayoutParams);
        RelativeLayout.LayoutParams barImageLayoutParams = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), 2.5f));
        barImage.setLayoutParams(barImageLayoutParams);
        // These two views are looked up through this header, so the lookup has to follow
        // addView(contentLayout) or it would not reach them.
        statusText = (TextView) findViewById(R.id.listview_header_hint_textview);
        timeText = (TextView) findViewById(R.id.time_view);
    }
    
    /**
     * State 3 clears the status text and shows the time. State 4 shows the loading text, hides the
     * time and starts the refresh animation. State 5 shows a fixed string resource and hides the
     * time.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        switch (state) {
        case 3:
            statusText.setText("");
            timeText.setVisibility(View.VISIBLE);
            break;
        case 4:
            if(this.state != 4){//不是刷新状态，则其他状态设置为刷新状态
                timeText.setVisibility(View.GONE);
                statusText.setText(R.string.load_data_ing);
                progressBar.startRefreshing();
            }
            break;
        case 5:
            statusText.setText(2131165514);
            timeText.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Any other value is still stored, with no change to the views.
        this.state = state;
    }
    
    /**
     * Content height minus the default offset; a 300 px content with a 100 px offset reports 200.
     */
    public int getVisiableHeight() {
    	return contentLayout.getHeight() - defaultHeaderHeight;
    }
    
    /**
     * With a 100 px offset, 80 sets the content to 180 px, and -150 gives -50, which is clamped to
     * 0.
     */
    public void setVisibleHeight(int height) {
        height += defaultHeaderHeight;
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }
    
    /**
     * The text is the AppConfig prefix followed by a fixed suffix.
     */
    public final void updateRefreshTime() {
        timeText.setText(AppConfig.getRefreshPrefix() + "更新");
    }
    
    public final void startProgress(){
        progressBar.startProgress();
    }
    
    /**
     * Only clears the indeterminate mode that setProgress turns on.
     */
    public final void stopProgress(){
        progressBar.setOnlyIndeterminate(false);
    }
    
    /**
     * Returns the value it was given.
     */
    public static boolean setAnimating(HeaderView headerView, boolean animating) {
		headerView.animating = animating;
		return animating;
	}

	/**
	 * The animation is built once, with a listener that holds this header. It starts only while
	 * the bar is not GONE and no animation is in progress.
	 */
	public final void hideTopBar(){
        if(pullAnimation == null) {
            pullAnimation = new TopBarAnimation(1000);
            pullAnimation.setAnimationListener(new TopBarHideListener(this));
        }
        if(topBar.getVisibility() != View.GONE && !animating){
            pullAnimation.start(topBar, DensityUtils.dipToPx(getContext(), 2.5f));
        }
    }
    
    /**
     * The bar and arrow heights are reset to 2.5 dp before the bar is shown. barImage and
     * topBarArrow then share one LayoutParams instance.
     */
    public final void showTopBar(){
        if(topBar.getVisibility() != View.VISIBLE){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.height = DensityUtils.dipToPx(getContext(), 2.5f);
            RelativeLayout.LayoutParams topBarArrowLayoutParams = (RelativeLayout.LayoutParams) topBarArrow.getLayoutParams();
            topBarArrowLayoutParams.height = DensityUtils.dipToPx(getContext(), 2.5f);
            topBar.setLayoutParams(layoutParams);
            topBar.setVisibility(View.VISIBLE);
            barImage.setLayoutParams(topBarArrowLayoutParams);
            topBarArrow.setLayoutParams(topBarArrowLayoutParams);
            barImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.headview_lb_move));
        }
    }
    
    /**
     * The maximum is set before the value. Reaching or passing it (for example 100 of 100)
     * switches to indeterminate mode until stopProgress.
     */
    public final void setProgress(int cur, int max) {
        progressBar.setMax(max);
        if(cur >= max){
            progressBar.setOnlyIndeterminate(true);
        }
        progressBar.setProgress(cur);
    }
    
    /**
     * Each call appends another view to the content, and adView keeps only the latest one.
     */
    public final void setAdView(View view) {
    	adView = view;
    	contentLayout.addView(adView);
    }
    
    public View getAdView() {
        return adView;
    }
    
    public final int getState(){
    	return state;
    }
    
    /**
     * After the normal measure, the ad view is measured again. A fixed width is used exactly. An
     * ImageView's height is scaled from its drawable: a 640×100 drawable at width 1080 gives 168
     * px (168.75 truncated). The computed height is also written into the ad's LayoutParams.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adView != null) {
            LayoutParams layoutParams = (LayoutParams) adView.getLayoutParams();
            if (layoutParams.width != LayoutParams.MATCH_PARENT) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            }
            if (adView instanceof ImageView) {
                Drawable drawable = ((ImageView) adView).getDrawable();
                if (drawable != null) {
                    int width = drawable.getMinimumWidth();
                    int height = drawable.getMinimumHeight();
                    if (width > 0 && height > 0) {
                        int adWidth = layoutParams.width == LayoutParams.MATCH_PARENT
                                ? MeasureSpec.getSize(widthMeasureSpec) : layoutParams.width;
                        layoutParams.height = (int) (height * ((float)adWidth / width));
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                    }
                }
            }
            adView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    /**
     * Takes effect on the next setVisibleHeight or getVisiableHeight call.
     */
    public void setDefaultHeaderViewHeight(int defaultHeaderHeight) {
    	this.defaultHeaderHeight = defaultHeaderHeight;
    }
}

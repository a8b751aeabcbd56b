/*
 * Shows a sports match header inside a MiragedLayer: the sport_header layout is inflated, team
 * names, logos, sport icon, vote banner and score area are bound from a SportLiveNewTitleBean, and
 * scores, badges, viewer and support counts are updated as new data arrives. bindTitle must run
 * before updateScoreDetails, because it sets sportType and showScore, which decide how scores are
 * shown. For tennis, per-set scores go into two MarkedLayer grids; for other sports, a status line
 * and minute go to text views and a MarkedLayer. Tab clicks and expand or collapse state drive an
 * indicator animation, a rotating arrow and the LiveAndChatViewPager held in
 * verticalTouchListener.
 */
package com.tortemex.news2.sport_live_new.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.view.HeadLayer;
import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;
import com.tortemex.news2.widget.MarqueeTextView;
import com.tortemex.news2.widget.MiragedLayer;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ModeListener;
import unnamed.SupportCallback;
import unnamed.HeaderLayoutListener;
import unnamed.HeaderTopImageListener;
import unnamed.HeaderBottomImageListener;
import unnamed.DataRequest;

public class SportHeader extends MiragedLayer implements View.OnClickListener,
		SupportCallback {

	private SupportBannerView voteBanner;

	private TextView badgeView;

	private TextView secondBadgeView;

	private MarqueeTextView firstTabText;

	private MarqueeTextView secondTabText;

	private ImageView leftLogo, rightLogo, statusIcon, leftScoreIcon;

	private TextView leftSupportCount, rightSupportCount;

	// 状态标记，由头部的辅助监听类读写
	private boolean layoutAdjusted;

	/**
	 * Static accessors let code that holds a header read and write its layoutAdjusted flag; the
	 * setter returns the value passed, so it can be used inside an expression.
	 */
	public static boolean isLayoutAdjusted(SportHeader header) {
		return header.layoutAdjusted;
	}

	public static boolean setLayoutAdjusted(SportHeader header, boolean adjusted) {
		header.layoutAdjusted = adjusted;
		return adjusted;
	}

	/**
	 * Switches the score area between a "VS" mode and a score mode by toggling the visibility of
	 * the grid, the sub-score texts and the icon, and by moving the LEFT_OF anchors of the two
	 * main score texts.
	 */
	private void updateScoreLayout(String sLeft, String sRight) {
		RelativeLayout.LayoutParams leftSubScoreLP = (RelativeLayout.LayoutParams) leftScoreText
				.getLayoutParams();
		RelativeLayout.LayoutParams rightSubScoreLP = (RelativeLayout.LayoutParams) rightScoreText
				.getLayoutParams();
		// If either score is missing, both are treated as missing: the main text becomes " VS",
		// the sub-score text becomes empty, and the score views are set to GONE.
		if (sLeft == null || sRight == null) {
			sLeft = " VS";
			sRight = "";
			leftScoreLayer.setVisibility(View.GONE);
			leftSubScoreText.setVisibility(View.GONE);
			rightSubScoreText.setVisibility(View.GONE);
			leftScoreIcon.setVisibility(View.GONE);
			// addRule replaces any earlier anchor for the same verb, so switching between the two
			// modes re-anchors the views instead of stacking rules.
			leftSubScoreLP.addRule(RelativeLayout.LEFT_OF, R.id.head_styledTv);
			rightSubScoreLP.addRule(RelativeLayout.LEFT_OF, R.id.head_rightLogo);
		} else {
			leftScoreLayer.setVisibility(View.VISIBLE);
			leftSubScoreText.setVisibility(View.VISIBLE);
			leftScoreIcon.setVisibility(View.VISIBLE);
			rightSubScoreText.setVisibility(View.VISIBLE);
			leftSubScoreLP.addRule(RelativeLayout.LEFT_OF, R.id.head_styled);
			rightSubScoreLP.addRule(RelativeLayout.LEFT_OF,
					R.id.head_leftScoreIcon);
		}
		// Setting the params again is what makes the changed rules take effect in layout.
		leftScoreText.setLayoutParams(leftSubScoreLP);
		rightScoreText.setLayoutParams(rightSubScoreLP);
		leftScoreText.setText(sLeft);
		rightScoreText.setText(sLeft);
		rightSubScoreText.setText(sRight);
		leftSubScoreText.setText(sRight);
	}

	private TextView rightScoreText;

	private TextView rightSubScoreText;

	private TextView leftSubScoreText;

	private TextView leftScoreText;

	private View expandArea;

	private ModeListener headLayerListener;

	private TextView tagText;

	private ImageView arrowIcon;

	private int currentTab;

	private View tabIndicator;

	private View collapsedView;

	private MarkedLayer leftScoreLayer, rightScoreLayer;

	private View expandedView;

	private boolean showVote;
	private long startTime, endTime;
	/**
	 * Header background colours: index 0 is used for basketball and index 1 for every other sport
	 * type, including an unknown one.
	 */
	public static final int[] TEAM_COLORS = new int[] { 0xFF212842,
			0xFF018057 };
	/**
	 * Sport icons indexed directly by sportType (0 basketball, 1 tennis, 2 football).
	 */
	public static final int[] SPORT_ICONS = new int[] { R.drawable.sport_lbk,
			R.drawable.sport_wbk, R.drawable.sport_zq };
	private TextView leftStatusText;
	private TextView rightStatusText;
	/**
	 * Match kind set in bindTitle: 0 basketball, 1 tennis, 2 football, -1 any other match type.
	 */
	private int sportType;
	private boolean expanded = false;
	private boolean showScore;

	public SportHeader(Context context) {
		super(context);
		initViews(context);
	}

	public SportHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Inflates the layout into this view and caches its child views. The context must be a
	 * SportLiveNewActivity, because it is cast to serve as the click listener for the team
	 * buttons, logos and support counts.
	 */
	private void initViews(Context context) {
		layoutAdjusted = false;
		inflate(context, R.layout.sport_header, this);

		leftLogo = (ImageView) findViewById(R.id.head_leftLogo);
		rightLogo = (ImageView) findViewById(R.id.head_rightLogo);
		statusIcon = (ImageView) findViewById(R.id.head_status);
		leftScoreIcon = (ImageView) findViewById(R.id.head_leftScoreIcon);
		badgeView = (TextView) findViewById(R.id.head_topTag);
		secondBadgeView = (TextView) findViewById(R.id.head_secondTopTag);
		leftStatusText = (TextView) findViewById(R.id.head_leftStatus);
		rightStatusText = (TextView) findViewById(R.id.head_rightStatus);
		firstTabText = (MarqueeTextView) findViewById(R.id.head_firstTabText);
		secondTabText = (MarqueeTextView) findViewById(R.id.head_secondTabText);
		leftSupportCount = (TextView) findViewById(R.id.head_leftSupportCount);
		rightSupportCount = (TextView) findViewById(R.id.head_rightSupportCount);
		expandedView = (View) findViewById(R.id.head_layer2);
		leftScoreLayer = (MarkedLayer) findViewById(R.id.head_styled);
		rightScoreLayer = (MarkedLayer) findViewById(R.id.head_styled2);
		collapsedView = (View) findViewById(R.id.head_layer);
		tabIndicator = (View) findViewById(R.id.head_indictor);
		arrowIcon = (ImageView) findViewById(R.id.head_arrow_icon);
		rightScoreText = (TextView) findViewById(R.id.head_rightScoreRaw);
		rightSubScoreText = (TextView) findViewById(R.id.head_rightScore);
		leftSubScoreText = (TextView) findViewById(R.id.head_leftScore);
		leftScoreText = (TextView) findViewById(R.id.head_leftScoreRaw);
		tagText = (TextView) findViewById(R.id.head_sub_title);
		voteBanner = (SupportBannerView) findViewById(R.id.supportBanner);
		expandArea = (View) findViewById(R.id.head_buttonLayout);
		setOnClickEvent((SportLiveNewActivity) context);
		// The score map and its two lists are created once here and then cleared and refilled by
		// updateScoreDetails, so both MarkedLayers are always handed these same instances.
		partScores = new HashMap<String, ArrayList<String>>();
		leftPartScores = new ArrayList<String>();
		rightPartScores = new ArrayList<String>();
	}

	private HashMap<String, ArrayList<String>> partScores;
	private ArrayList<String> leftPartScores;
	private ArrayList<String> rightPartScores;

	/**
	 * The expand area and the two tab texts are handled by this class's onClick; the buttons,
	 * logos and support counts are handled by the given listener.
	 */
	private void setOnClickEvent(OnClickListener listener) {
		expandArea.setOnClickListener(this);
		firstTabText.setOnClickListener(this);
		secondTabText.setOnClickListener(this);
		findViewById(R.id.head_leftButton).setOnClickListener(listener);
		findViewById(R.id.head_rightButton).setOnClickListener(listener);
		leftLogo.setOnClickListener(listener);
		rightLogo.setOnClickListener(listener);
		leftSupportCount.setOnClickListener(listener);
		rightSupportCount.setOnClickListener(listener);
	}

	/**
	 * Scales the bitmap uniformly so its height becomes dstHeight, but never enlarges it. For
	 * example, a 200x100 bitmap with dstHeight 50 becomes 100x50, while dstHeight 150 is clamped
	 * to 100 and gives a scale of 1.
	 */
	public final synchronized Bitmap scaleBitmap(Bitmap srcBitmap, int dstHeight) {
		int srcWidth = srcBitmap.getWidth();// 获取位图的宽
		int srcHeight = srcBitmap.getHeight();// 获取位图的高
		if (dstHeight > srcHeight) {// 如果新高度比原来的高度还要大
			dstHeight = srcHeight;
		}
		float scaleSize = (float) dstHeight / srcHeight;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);// 设置位图缩放的尺寸
		return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight,
				matrix, true);// 获取缩放后的位图
	}

	/**
	 * A count of 0 hides the badge but keeps its space (INVISIBLE). Counts above 99 show "99+";
	 * any other count, including a negative one, is shown as its number.
	 */
	public final void setBadgeCount(int count) {
		if (count != 0) {
			String countText = "";
			if (count > 99)
				countText = "99+";
			else
				countText += count;
			badgeView.setText(countText);
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Binds the title data. The match type sets sportType, and the isOneTitle flag chooses between
	 * a plain title with a time-based status and the full two-team header with logos, score area
	 * and vote banner.
	 */
	public final void bindTitle(SportLiveNewTitleBean liveTitleBean) {
		if ("basketball".equals(liveTitleBean.getMatchType())) {
			sportType = 0;
		} else if ("tennis".equals(liveTitleBean.getMatchType())) {
			sportType = 1;
		} else if ("football".equals(liveTitleBean.getMatchType())) {
			sportType = 2;
		} else {
			sportType = -1;
		}
		// Reduces sportType to a colour index, so -1 never reaches TEAM_COLORS.
		int tmp = sportType;
		if (tmp == 0)
			tmp = 0;
		else
			tmp = 1;
		findViewById(R.id.head_realHeader).setBackgroundColor(
				TEAM_COLORS[tmp]);
		LinearLayout mainLayoutLinearLayout = (LinearLayout) findViewById(R.id.head_titleMain);
		mainLayoutLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this, mainLayoutLinearLayout));
		collapsedView.setBackgroundColor(TEAM_COLORS[tmp]);
		if (liveTitleBean.getIsOneTitle()) {
			findViewById(R.id.head_titleMain).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.head_title))
					.setText(liveTitleBean.getTitle());
			((TextView) findViewById(R.id.head_title2)).setText(liveTitleBean
					.getTag());
			// Start and end times must be numeric strings, because parseLong throws on anything
			// else. updateMatchState compares them with the current time in seconds.
			startTime = Long.parseLong(liveTitleBean.getStartTime());
			endTime = Long.parseLong(liveTitleBean.getEndTime());
			updateMatchState();
			// With a single title, the header cannot be expanded and the pager's touch handling is
			// turned off.
			expandArea.setEnabled(false);
			expandArea.setVisibility(View.INVISIBLE);
			((LiveAndChatViewPager) verticalTouchListener)
					.setTouchable(false);
		} else {
			// The styled labels take the names crosswise: head_styledTv gets the right name and
			// head_styled2Tv gets the left name.
			findViewById(R.id.head_realHeader).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.head_rightButton))
					.setText(liveTitleBean.getRightName());
			((TextView) findViewById(R.id.head_leftButton))
					.setText(liveTitleBean.getLeftName());
			((TextView) findViewById(R.id.head_styledTv))
					.setText(liveTitleBean.getRightName());
			((TextView) findViewById(R.id.head_styled2Tv))
					.setText(liveTitleBean.getLeftName());

			// Logos load asynchronously through the file cache; each has its own completion
			// listener, and an empty URL skips loading, leaving the ImageView as inflated.
			if (!TextUtils.isEmpty(liveTitleBean.getLeftLogo())) {
				IfengNewsApp
						.getFileCache()
						.loadImage(new DataRequest(
								liveTitleBean.getLeftLogo(), leftLogo,
								Bitmap.class, getContext()),
								new HeaderTopImageListener(this));
			}
			if (!TextUtils.isEmpty(liveTitleBean.getRightLogo()))
				IfengNewsApp
						.getFileCache()
						.loadImage(new DataRequest(
								liveTitleBean.getRightLogo(), rightLogo,
								Bitmap.class, getContext()),
								new HeaderBottomImageListener(this));
			// The set count falls back to 5 when it cannot be parsed, because any exception from
			// valueOf is swallowed.
			int partsCount = 5;
			try {
				partsCount = Integer.valueOf(liveTitleBean.getSetCount());
			} catch (Exception e) {
			}
			rightScoreLayer.setMaxParts(partsCount);
			leftScoreLayer.setMaxParts(partsCount);
			// Only the left grid gets this top offset; the right grid keeps its default rectTop.
			leftScoreLayer.setRectTop((int) getResources().getDimension(
					R.dimen.sport_live_score_text_size_tennis_rect_top_2));
			if (!TextUtils.isEmpty(liveTitleBean.getTag())) {
				tagText.setText(liveTitleBean.getTag());
			} else {
				// 不显示中文描述信息
				findViewById(R.id.seperator_tag).setVisibility(View.GONE);
				findViewById(R.id.seperator_tag_line).setVisibility(View.GONE);
			}
			// 设置篮球，网球，足球图标
			ImageView sportIconImg = (ImageView) findViewById(R.id.seperator_icon);
			if (sportType != -1)
				sportIconImg.setImageResource(SPORT_ICONS[sportType]);
			else
				sportIconImg.setVisibility(View.GONE);

			// The banner is only made visible here; when showVote is false, it keeps whatever
			// visibility the layout gave it.
			showVote = liveTitleBean.isShowVote();
			if (showVote) {
				voteBanner.setVisibility(View.VISIBLE);
				voteBanner.setSupportColors();
				voteBanner.setBannerResouce(R.drawable.sport_live_unselect);
			}
			// With showScore false, the header stays in VS mode, and updateScoreDetails keeps it
			// there on every update.
			showScore = liveTitleBean.isShowScore();
			if (!showScore)
				updateScoreLayout(null, null);
			else
				updateScoreLayout(liveTitleBean.getLeftScore(),
						liveTitleBean.getRightScore());
			// Basketball and the default case style only the right layer's text. Tennis sets the
			// text size and cell width of both grids, which updateScoreDetails fills with set
			// scores.
			switch (sportType) {
			case 0:
				rightScoreLayer.setTextColor(0x7DFFFFFF);
				rightScoreLayer
						.setTextSize((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_wangqiu));
				break;
			case 1:
				leftScoreLayer
						.setTextSize((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_tennis_2));
				leftScoreLayer
						.setRectWidth((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_tennis_rect_width_2));
				rightScoreLayer
						.setTextSize((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_tennis));
				rightScoreLayer
						.setRectWidth((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_tennis_rect_width));
				break;
			default:
				rightScoreLayer.setTextColor(0x7DFFFFFF);
				rightScoreLayer
						.setTextSize((int) getResources()
								.getDimension(
										R.dimen.sport_live_score_text_size_wangqiu));
				break;
			}
		}
	}

	/**
	 * obj must be a SportLiveNewTitleBean; the counts are refreshed before the banner animation
	 * plays.
	 */
	@Override
	public void onSupport(SupportBannerView.SupportType supportType,
			Object obj) {
		SportLiveNewTitleBean titleBean = (SportLiveNewTitleBean) obj;
		updateSupportCounts(titleBean);
		voteBanner.playSupportAnimation(supportType);
	}

	/**
	 * Starts as null, so the first onStateChanged call always applies, whichever way it goes.
	 */
	private Boolean expandState;

	/**
	 * Swaps which of the expanded and collapsed views is visible, and rotates the arrow about its
	 * measured centre: 0 to 180 degrees when expanding and 180 to 360 when collapsing, over 200
	 * ms. A repeated state is ignored.
	 */
	@Override
	public final void onStateChanged(Boolean expand) {
		if (expand != expandState) {
			RotateAnimation animation;
			if (expand) {
				this.expandedView.setVisibility(View.VISIBLE);
				this.collapsedView.setVisibility(View.INVISIBLE);
				animation = new RotateAnimation(0, 180,
						this.arrowIcon.getMeasuredWidth() / 2,
						this.arrowIcon.getMeasuredHeight() / 2);
			} else {
				this.expandedView.setVisibility(View.INVISIBLE);
				this.collapsedView.setVisibility(View.VISIBLE);
				animation = new RotateAnimation(180, 360,
						this.arrowIcon.getMeasuredWidth() / 2,
						this.arrowIcon.getMeasuredHeight() / 2);
			}
			animation.setInterpolator(new DecelerateInterpolator(0.5F));
			animation.setDuration(200L);
			// fillAfter keeps the arrow at its final angle after the animation ends, so the next
			// rotation starts from where this one stopped.
			animation.setFillAfter(true);
			this.arrowIcon.startAnimation(animation);
			expandState = expand;
		}
	}

	/**
	 * Picks a HeadLayer status text from the current time in seconds. With start 1000 and end
	 * 2000, a time of 1500 gives index 1, 2500 gives index 2, and both 500 and exactly 2000 give
	 * index 0.
	 */
	private void updateMatchState() {
		long currentTime = System.currentTimeMillis() / 1000L;
		String status;
		if ((currentTime >= startTime) && (currentTime < endTime))
			status = HeadLayer.statusTexts[1];
		else if (currentTime > endTime)
			status = HeadLayer.statusTexts[2];
		else
			status = HeadLayer.statusTexts[0];
		TextView statusTv = ((TextView) findViewById(R.id.head_status_tv));
		if (statusTv != null)
			statusTv.setText(status);
	}

	/**
	 * Refreshes the match status, then the scores when showScore is set. scores1 must look like
	 * "3,1"; empty values, values without a comma, values that start or end with "null", and a
	 * bare "," are ignored.
	 */
	public final void updateScoreDetails(String scores1, String score2,
			String[] part, String scoreM, String scoreS) {
		// 更新比赛阶段状态
		updateMatchState();
		if (!showScore)
			updateScoreLayout(null, null);
		else {
			if (!TextUtils.isEmpty(scores1) && scores1.contains(",")
					&& !scores1.endsWith("null") && !scores1.startsWith("null")
					&& !",".equals(scores1.trim())) {
				// A value such as "3," splits into a single element and is also ignored by the
				// length check.
				String[] scores = scores1.trim().split(",");
				if (scores.length >= 2) {
					updateScoreLayout(scores[0], scores[1]);
					if (sportType == 1) {
						String[] pointParts = new String[] { "0", "0" };
						// Tennis: each part entry must be "left:right", such as "6:4", or indexing
						// tmpScores[1] throws. An empty part array leaves both grids as they were.
						if (part != null && part.length != 0) {
							partScores.clear();
							leftPartScores.clear();
							rightPartScores.clear();
							// score2 such as "15,30" supplies the two grid labels; a value with no
							// comma, or an empty one, falls back to "0" and "0".
							if (!TextUtils.isEmpty(score2)) {
								pointParts = score2.split(",");
								if (pointParts.length == 1)
									pointParts = new String[] { "0", "0" };
							}
							for (String score : part) {
								String[] tmpScores = score.split(":");
								leftPartScores.add(tmpScores[0]);
								rightPartScores.add(tmpScores[1]);
							}
							partScores.put("1", leftPartScores);
							partScores.put("2", rightPartScores);
							// Both grids receive the same map. The left grid is resized with
							// updateLayout first, so its new bounds match the set count from
							// bindTitle.
							rightScoreLayer.setFullParts(pointParts, partScores);
							leftScoreLayer.updateLayout();
							leftScoreLayer.setFullParts(pointParts, partScores);
							statusIcon.setVisibility(View.INVISIBLE);
						}
					} else {
						// For other sports, the status views are hidden first and then shown again
						// only for the values present.
						leftStatusText.setVisibility(View.INVISIBLE);
						rightStatusText.setVisibility(View.INVISIBLE);
						statusIcon.setVisibility(View.INVISIBLE);
						// With no minute and no status text, the status icon is shown instead and
						// the left grid is cleared to one empty line.
						if (TextUtils.isEmpty(scoreS) && TextUtils.isEmpty(scoreM)) {
							statusIcon.setVisibility(View.VISIBLE);
							String[] tmpStrings1 = new String[1];
							tmpStrings1[0] = "";
							leftScoreLayer.setText(tmpStrings1);
						} else {
							if (!TextUtils.isEmpty(scoreS)) {
								leftStatusText.setVisibility(View.VISIBLE);
								leftStatusText.setText(scoreS);
							} else
								scoreS = "";
							if (!TextUtils.isEmpty(scoreM)) {
								rightStatusText.setVisibility(View.VISIBLE);
								rightStatusText.setText(scoreM + "’");
								// Builds the combined line for the right grid: scoreS "2nd" and
								// scoreM "67" give "2nd 67’". With only a minute present, the line
								// begins with a space.
								scoreS += " " + scoreM + "’";
							}
							if (!TextUtils.isEmpty(scoreS)) {
								rightScoreLayer
										.setText(new String[] { scoreS });
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Set only from outside through setTitleLoaded; nothing in this class changes it.
	 */
	private boolean titleLoaded = false;

	public final boolean getTitleLoaded() {
		return titleLoaded;
	}

	/**
	 * Same display rules as setBadgeCount, applied to the second badge.
	 */
	public final void setSecondBadgeCount(int count) {
		if (count == 0)
			secondBadgeView.setVisibility(View.INVISIBLE);
		else {
			String countText = "";
			if (count > 99)
				countText = "99+";
			else
				countText += count;
			secondBadgeView.setText(countText);
			secondBadgeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Writes the same online-count text, the count followed by the suffix 人在线, into both tab
	 * views.
	 */
	public final void updateViewerCount(SportLiveNewTitleBean liveTitleBean) {
		((TextView) findViewById(R.id.head_firstTab)).setText(liveTitleBean
				.getCount() + "人在线");
		((TextView) findViewById(R.id.head_tab_play)).setText(liveTitleBean
				.getCount() + "人在线");
	}

	/**
	 * Tabs 0 and 1 recolour the tab texts and slide the indicator, but only when the tab actually
	 * changes; currentTab starts at 0, so an initial switchTab(0) does not animate. Any other
	 * value skips the styling but is still passed to the pager and stored.
	 */
	public final void switchTab(int tab) {
		switch (tab) {
		case 0:
			if (tab != currentTab) {
				Animation animation = AnimationUtils.loadAnimation(
						getContext(), R.anim.anim_tab_indictor_move_right);
				tabIndicator.startAnimation(animation);
			}
			firstTabText.setTextColor(Color.BLACK);
			secondTabText.setTextColor(0xFF727272);
			break;
		case 1:
			if (tab != currentTab) {
				Animation animation = AnimationUtils.loadAnimation(
						getContext(), R.anim.anim_tab_indictor_move_left);
				tabIndicator.startAnimation(animation);
				tabIndicator.invalidate();
			}
			secondTabText.setTextColor(Color.BLACK);
			firstTabText.setTextColor(0xFF727272);
			break;
		default:
			break;
		}
		LiveAndChatViewPager viewPager = (LiveAndChatViewPager) verticalTouchListener;
		viewPager.setCurrentItem(tab);
		currentTab = tab;
	}

	/**
	 * getLeft and getRight must be integer strings, because parseInt throws on anything else. The
	 * labels append the suffix 人支持 to the raw strings.
	 */
	public final void updateSupportCounts(SportLiveNewTitleBean liveTitleBean) {

		leftSupportCount.setText(liveTitleBean.getLeft() + "人支持");
		rightSupportCount.setText(liveTitleBean.getRight() + "人支持");
		voteBanner.setSupportCounts(Integer.parseInt(liveTitleBean.getLeft()),
				Integer.parseInt(liveTitleBean.getRight()));
	}

	/**
	 * The result is only meaningful after measurement: it adds the measured height of the top
	 * container to the head_count_top dimension in pixels.
	 */
	@Override
	public int getZoomHeight() {
		return findViewById(R.id.head_topContainer).getMeasuredHeight()
				+ getResources().getDimensionPixelSize(R.dimen.head_count_top);
	}

	@Override
	public void onClick(View v) {
		// The expand area starts the pager's head animation and returns before any tab handling.
		switch (v.getId()) {
		case R.id.head_buttonLayout:
			((LiveAndChatViewPager) verticalTouchListener).startHeadAnimation();
			return;
		}
		// The second tab gives tab 1 and mode 1. The first tab, or any other view routed here,
		// ends at tab 0, and only the first tab reports mode 0. The listener is called before
		// switchTab.
		int tab = 0;
		if (v == secondTabText) {
			if (headLayerListener != null)
				headLayerListener.onModeChanged(1);
			tab = 1;
		} else if (v == firstTabText && headLayerListener != null)
			headLayerListener.onModeChanged(0);
		switchTab(tab);

	}

	public void setHeadLayerListener(ModeListener headLayerListener) {
		this.headLayerListener = headLayerListener;
	}

	public void setTitleLoaded(boolean titleLoaded) {
		this.titleLoaded = titleLoaded;
	}
}

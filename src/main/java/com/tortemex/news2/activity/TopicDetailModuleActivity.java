/*
 * Shows a topic page as a pull-to-refresh list of subject blocks, with a bottom toolbar for
 * commenting, sharing and saving to favorites. onCreate builds the list and the hidden comment
 * panel, then startLoading calls reload, which posts a TopicLoadTask. The loaded result passes
 * through onComplete, which drops unsupported subjects and caches title, URLs and document id. It
 * then passes through onSuccess, which refills the shared subjects list, adds the footer, starts
 * comment, survey and vote loads, records page statistics and sets the favorite icon.
 * topicDetailUnits and dataLoaded are set only in onSuccess, and the share getters and the comment
 * and favorite actions depend on them. Static accessors give helper classes in another package
 * access to private state.
 */
package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.CollectionSyncBean;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.bean.TopicAd;
import com.tortemex.news2.bean.TopicBanner;
import com.tortemex.news2.bean.TopicBody;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.TopicDetailUnits;
import com.tortemex.news2.bean.TopicFocus;
import com.tortemex.news2.bean.TopicHead;
import com.tortemex.news2.bean.TopicMenu;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean.BLT_TYPE;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.IfengBottomToolbar;
import com.tortemex.news2.widget.LoadableViewWithFlingDetector;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.TopicRetryListener;
import unnamed.TopicFocusListener;
import unnamed.TopicTextLimitWatcher;
import unnamed.TopicCloseClickListener;
import unnamed.TopicCommentListener;
import unnamed.TopicLoadTask;
import unnamed.TopicBodyCallback;
import unnamed.TopicFocusNumComparator;
import unnamed.TopicDetailHandler;
import unnamed.TopicSubjectAdapter;
import unnamed.ItemClickHandler;
import unnamed.ExtendedShareHelper;
import unnamed.MultiShareUtil2;
import unnamed.ShareMessageHandler;
import unnamed.CollectionManager;
import unnamed.IntentUtils;
import unnamed.ScreenUtil;
import unnamed.ThumbnailLoader;
import unnamed.ListViewListener;
import unnamed.ExtensionIntentLauncher;
import unnamed.UrlBuilder;
import unnamed.ListItemHelper;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.ForegroundListener;
import unnamed.ShareParams;
import unnamed.NetworkState;
import unnamed.WeiboCheckListener;
import unnamed.PengyouCheckListener;
import unnamed.DataRequest;
import unnamed.LoadableView;
import unnamed.AppLogger;
import unnamed.IntCallback;
import unnamed.PreCatchManager2;

/**
 * 专题（模块化）
 */
public class TopicDetailModuleActivity extends IfengLoadableActivity implements
		AdapterView.OnItemClickListener, ListViewListener, ForegroundListener, IntCallback {
	/**
	 * The list shown inside loadableView; the positions it reports count its header views, which
	 * onItemClick subtracts.
	 */
	private ChannelList channelList;
	/**
	 * Given the subjects list once in onCreate, so any later change to subjects appears after
	 * notifyDataSetChanged.
	 */
	private TopicSubjectAdapter adapter;
	private LoadableViewWithFlingDetector loadableView;
	/**
	 * The single list the adapter displays; onSuccess clears and refills it in place rather than
	 * replacing it, and applyAdBanner and mergeFocusIntoSlider change it afterwards.
	 */
	private ArrayList<TopicSubject> subjects = new ArrayList<TopicSubject>();
	private boolean ready = false;
	/**
	 * Guards the footer so that repeated onSuccess calls after a refresh add it to channelList
	 * only once.
	 */
	private boolean footerAdded = false;
	/**
	 * Null until the first onSuccess creates it; applyAdBanner resizes it, so it must not run
	 * before then.
	 */
	public LinearLayout footerView;
	/**
	 * Bottom toolbar height measured at the first onSuccess; the footer is sized from it so the
	 * last list row is not hidden under the toolbar.
	 */
	public int toolbarHeight;
	/**
	 * Its callback is this activity, so its results arrive in onResult, where a result of 2 closes
	 * the page.
	 */
	private ThumbnailLoader presenter;
	private Channel channel;
	private EditText mCommentEditText;
	private ProgressDialog progressDialog;
	private LinearLayout contentLayout;
	/**
	 * Set in onInitData from the "id" extra, or from the decoded last path segment of a view
	 * intent, and reformatted for push launches; onCreate and reload build the request URL from
	 * it.
	 */
	public String topicUrl;
	private CommentsManager commentsManager;
	/**
	 * Optional intent extra; when it is empty, comments are sent with the topic article type
	 * abbreviation instead.
	 */
	private String articleType;
	private TextView commentCountView;
	public CommentsData commentsData = new CommentsData();
	private IfengBottomToolbar bottomToolbar;
	public SurveyUnit surveyUnit = null;
	public VoteData voteData = null;
	/**
	 * Replaced in onComplete by the content style; only the value "custom" makes onSuccess merge
	 * focus ads into the slider.
	 */
	public String style = "normal";
	/**
	 * True after applyAdBanner appends a banner subject, false when the banner has no image or
	 * URL.
	 */
	public boolean hasAdBanner = false;
	/**
	 * Read only by applyAdBanner: when true, the footer without a banner gets the bare toolbar
	 * height instead of toolbar height plus 12.
	 */
	public boolean footerFlag = false;
	private View commentPanel, sendButton, cancelButton, commentButton;
	private CheckBox weiboCheckBox, pengyouCheckBox;
	/**
	 * Set in onComplete; used as the comment document URL, as the comment screen target and in the
	 * comment skey.
	 */
	private String wwwUrl = null;
	private ImageView favoriteIcon;
	/**
	 * Title from the loaded topic head; intentTitle below comes from the launching intent and wins
	 * when building the collection entry.
	 */
	private String title = null;
	private String intentTitle = null;
	/**
	 * Cached in onComplete; onResume reports it as the current page id, so it is null on the first
	 * resume before any load.
	 */
	private String documentId = null;
	/**
	 * Thumbnail passed in the intent; it is the only source of getShareImages and is preferred by
	 * getShareThumbnail.
	 */
	private String thumbnail = null;
	private String shareUrl;
	/**
	 * Focus ads from the loaded topic; merged into the slider subject only when style is "custom".
	 */
	private ArrayList<TopicFocus> focusList = null;
	public TopicMenu menu = null;
	/**
	 * False from the start of each reload until onSuccess; the publish and favorite buttons show
	 * "not available" while it is false.
	 */
	private boolean dataLoaded = false;
	/**
	 * Lets onResume skip its refresh on the first resume, since onCreate has already started
	 * loading.
	 */
	private boolean firstResume = true;
	/**
	 * Cleared the first time showContent posts its delayed message, so that message is sent at
	 * most once per activity.
	 */
	private boolean initialLoadPending = true;
	/**
	 * Taken from the "text" subject in onComplete; the share dialog uses at most its first 20
	 * characters.
	 */
	private String intro = null;
	/**
	 * Reset to null on every onSuccess so a selection does not carry over into refreshed data.
	 */
	private String currentSubjectId = null;
	/**
	 * The last successful result, assigned near the end of onSuccess; null until then.
	 */
	private TopicDetailUnits topicDetailUnits;
	private final String tag = "TopicDetailModuleActivity";
    /**
     * Static, so it is shared by every instance: onComplete sets it from the topic color, and
     * onDestroy resets it to "-1" so the next topic does not inherit it.
     */
    public static String textColor = "-1";
    /**
     * Preference string read in onCreate and read again in onActivityResult after a returning
     * screen may have changed it.
     */
    private String thumbnails;
    /**
     * Orders focus ads before mergeFocusIntoSlider inserts them by their position numbers.
     */
    private Comparator<TopicFocus> focusComparator = new TopicFocusNumComparator(this);

	/**
	 * The static accessors below let classes outside this package reach private members; they hand
	 * back the field references themselves. This one stores the dialog and returns it so the
	 * caller can use it in one expression.
	 */
	public static ProgressDialog accessSetProgressDialog(TopicDetailModuleActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
		return dialog;
	}

	public static EditText accessCommentEditText(TopicDetailModuleActivity activity) {
		return activity.mCommentEditText;
	}

	/**
	 * Lets outside code run the private applyAdBanner; the same precondition holds: footerView
	 * must already exist, so this only works after the first onSuccess.
	 */
	public static void applyTopicBody(TopicDetailModuleActivity activity, TopicBody topicBody) {
		activity.applyAdBanner(topicBody);
	}

	public static ProgressDialog accessProgressDialog(TopicDetailModuleActivity activity) {
		return activity.progressDialog;
	}

	public static String getWwwUrlOf(TopicDetailModuleActivity activity) {
		return activity.wwwUrl;
	}

	/**
	 * The getters behind this and the next three accessors read topicDetailUnits, so they can only
	 * be used after the first onSuccess.
	 */
	public static String accessContentShareUrl(TopicDetailModuleActivity activity) {
		return activity.getShareUrl();
	}

	public static String accessDocTitle(TopicDetailModuleActivity activity) {
		return activity.getDocTitle();
	}

	public static ArrayList<String> accessShareImages(TopicDetailModuleActivity activity) {
		return activity.getShareImages();
	}

	public static String accessMetaDocumentId(TopicDetailModuleActivity activity) {
		return activity.getDocumentId2();
	}

	/**
	 * Returns the id cached in onComplete, unlike accessMetaDocumentId, which reads it from
	 * topicDetailUnits.
	 */
	public static String cachedDocIdOf(TopicDetailModuleActivity activity) {
		return activity.documentId;
	}

	public static String accessThumbnails(TopicDetailModuleActivity activity) {
		return activity.thumbnails;
	}

	public static TextView commentCountViewOf(TopicDetailModuleActivity activity) {
		return activity.commentCountView;
	}

	public static String titleFieldOf(TopicDetailModuleActivity activity) {
		return activity.title;
	}

	public static String shareUrlFieldOf(TopicDetailModuleActivity activity) {
		return activity.shareUrl;
	}

	public static ArrayList<TopicSubject> subjectsOf(TopicDetailModuleActivity activity) {
		return activity.subjects;
	}

	public static TopicSubjectAdapter adapterOf(TopicDetailModuleActivity activity) {
		return activity.adapter;
	}

	public static ChannelList channelListOf(TopicDetailModuleActivity activity) {
		return activity.channelList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded before any view is built so it is available to code that runs while the page is
		// being set up.
		thumbnails = UserAccountPrefs.getDefault().getString("thumbnails");
		getWindow().setBackgroundDrawableResource(R.drawable.webview_bg);
		// Stores the screen info in a static ApiUrls field that the rest of the app reads.
		ApiUrls.screenInfo = ScreenUtil.getScreenInfo(this);

		adapter = new TopicSubjectAdapter(this);
		// The adapter keeps this list; subjects is later filled in place, never reassigned, so the
		// adapter stays in step with it.
		adapter.setItems(subjects);
		channelList = new ChannelList(this, null, 2);
		channelList.setAdapter(adapter);
		channelList.setDivider(null);
		channelList.setListViewListener(this);
		channelList.setBackgroundResource(R.color.news_list_item_bg_normal);
		channelList.setOnItemClickListener(this);
		// Wraps the list so loading, retry and fling handling are provided around it; the retry
		// listener and fling listener both point back to this activity.
		loadableView = new LoadableViewWithFlingDetector(this, channelList);
		loadableView.setOnRetryListener(new TopicRetryListener(this));
		loadableView.setOnFlingListener(this);
		loadableView.setBackgroundResource(R.drawable.bg_gradient_tile);
		commentsManager = new CommentsManager();
		presenter = new ThumbnailLoader(this);
		// Routes ThumbnailLoader results to onResult through the IntCallback interface.
		presenter.callback = this;

		// Must come before the findViewById calls below; loadableView was built earlier but is
		// only attached to content_layout afterwards.
		setContentView(R.layout.topic_detail_module);

		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		commentPanel = findViewById(R.id.comment_panel);
		bottomToolbar = (IfengBottomToolbar) findViewById(R.id.toolbar);
		// The toolbar buttons are looked up inside bottomToolbar; buttonOnClick later identifies
		// clicks by comparing against these same views.
		commentButton = bottomToolbar
				.findViewById(R.id.top_bottombar_comments_container);
		favoriteIcon = (ImageView) bottomToolbar
				.findViewById(R.id.top_bottombar_favorite_container);
		commentCountView = (TextView) bottomToolbar
				.findViewById(R.id.top_topic);
		mCommentEditText = (EditText) findViewById(R.id.top_comment_edittext);
		sendButton = findViewById(R.id.commit);
		cancelButton = findViewById(R.id.cancel);
		pengyouCheckBox = (CheckBox) findViewById(R.id.pengyou_checkbox);
		weiboCheckBox = (CheckBox) findViewById(R.id.weibo_checkbox);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// loadableView fills content_layout, so the list takes all the space above the toolbar.
		contentLayout.addView(loadableView, params);
		// The panel and its edit text stay hidden until the publish button opens them through
		// toggleCommentPanel(true).
		commentPanel.setVisibility(View.GONE);
		mCommentEditText.setVisibility(View.GONE);

		findViewById(R.id.comment_panel_close).setOnClickListener(
				new TopicCloseClickListener(this));
		mCommentEditText.setOnFocusChangeListener(new TopicFocusListener(this));
		mCommentEditText.addTextChangedListener(new TopicTextLimitWatcher(this));
		weiboCheckBox.setOnCheckedChangeListener(new WeiboCheckListener(this, weiboCheckBox));
		pengyouCheckBox
				.setOnCheckedChangeListener(new PengyouCheckListener(this));
		// topicUrl must already have been set from the intent by onInitData, because the cache key
		// is built from it.
		String url = UrlBuilder.buildParam(topicUrl);
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "onCreate:" + url);
		}
		// ready is true only when a cached entry exists for the URL and that entry is expired.
		// showContent posts its delayed message only in that case.
		ready = IfengNewsApp.getInstance().getHttpManager().getDiskCache()
				.needsRefresh(url)
				&& IfengNewsApp.getInstance().getHttpManager().getDiskCache().loadObject(url) != null;
		// startLoading also calls reload(false), so loading begins without ignoring the cache
		// expiry.
		this.startLoading();
	}

	@Override
	public void onDestroy() {
		// Resetting the shared static color before super.onDestroy keeps a later topic page from
		// starting with this topic's text color.
		textColor = "-1";
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items are TopicSubject blocks that each span several list rows, so the clicked row has
		// to be mapped to one of the block's pod items.
		TopicSubject item = (TopicSubject) channelList
				.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Turns the list position into an index within the block. For example, with 1 header view,
		// a block starting at row 3 and a click at position 5, the index is 5 - 1 - 3 = 1, the
		// block's second pod item.
		position = position
				- channelList.getHeaderViewsCount()
				- item.getStartPosition();
		// Rows past the block's last pod item, such as rows without a pod item, are ignored by
		// this size check.
		if (!item.getPodItems().isEmpty()
				&& item.getPodItems().size() > position) {
			ItemClickHandler.bindItemClick(this, item.getPodItems().get(
					position), (TextView) view
					.findViewById(R.id.top_title), channel, view);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While the comment panel is open, Back only closes it and consumes the key instead of
		// leaving the page.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& commentPanel.getVisibility() == View.VISIBLE) {
			toggleCommentPanel(false);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Messages sent to this handler are processed by TopicDetailHandler. showContent sends what =
	 * 1.
	 */
	public Handler handler = new Handler(new TopicDetailHandler(this));

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onFirstShow in onResume, so page visibility is reported on every pause and
		// resume.
		onLastHide();
	}

	@Override
	protected void onResume() {
		// Sets the statistics page type and id before super.onResume so that resume statistics use
		// this topic.
		StatisticUtil.currentPageType = StatisticPageType.topic.toString();
		StatisticUtil.currentPageId = this.documentId;
		RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime,
				RestartManager.ON_RESUME);
		super.onResume();
		// The first resume follows onCreate's load, so only later resumes rebind the list and
		// report the page as shown again.
		if (firstResume) {
			firstResume = false;
		} else {
			adapter.notifyDataSetChanged();
			onFirstShow();
		}
	}

	@Override
	public void onBackPressed() {
		// When the page was opened by a trusted action or with the redirect_home extra, and the
		// main screen is not running, the main screen is opened first so Back does not leave the
		// app.
		if ((IntentUtils.isTrustedAction(getIntent().getAction())
				|| getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false))
				&& !NewsMasterFragmentActivity.isMainActive) {
			ExtensionIntentLauncher.openNewsMasterWithArticle(this);
		}
		finish();
		// Applies the exit transition animation, which must come after finish to affect this
		// activity's exit.
		overridePendingTransition(2130968583, 2130968588);
	}

	/**
	 * The only place the favorite icon changes; it is called from onSuccess, onInitView and
	 * onSubmit.
	 */
	private void updateFavoriteIcon(boolean fav) {
		int newIcon = fav ? R.drawable.fav_icon_collected
				: R.drawable.fav_icon;
		favoriteIcon.setImageResource(newIcon);
	}

	/**
	 * Clearing dataLoaded makes the comment and favorite buttons answer "not available" until the
	 * next onSuccess.
	 */
	private void reload(boolean forceNoLimitd) {
		// Cleared first so that the toolbar actions are blocked while the new request is pending.
		dataLoaded = false;
		String url = UrlBuilder.buildParam(topicUrl);
		boolean expired = IfengNewsApp.getInstance()
				.getHttpManager().getDiskCache().needsRefresh(url);

		if (AppLogger.devMode) {
			AppLogger.logInfo("TopicDetailModuleActivity", "reLoading(): "
					+ "ignoreExpired=" + forceNoLimitd + " expired=" + expired
					+ " param=" + url);
		}
		// An expired cache entry is fetched at once, while a fresh one is loaded after 300 ms. The
		// task runs on the main looper, and the flag from onRefresh (true) or startLoading (false)
		// is passed to it.
		new Handler(Looper.getMainLooper()).postDelayed(
				new TopicLoadTask(this, url, expired, forceNoLimitd), expired ? 0 : 300);
	}

	/**
	 * Swaps the bottom toolbar for the comment panel. Opening restores the saved weibo and pengyou
	 * share choices into the check boxes.
	 */
	public final void toggleCommentPanel(boolean show) {
		if (show) {
			mCommentEditText.setVisibility(View.VISIBLE);
			bottomToolbar.setVisibility(View.GONE);
			commentPanel.setVisibility(View.VISIBLE);
			weiboOpen = preferences.getBoolean("isWeiboOpen", false);
			pengyouOpen = preferences.getBoolean("isPengyouOpen", false);
			pengyouCheckBox.setChecked(pengyouOpen);
			weiboCheckBox.setChecked(weiboOpen);

		} else {
			mCommentEditText.setVisibility(View.GONE);
			bottomToolbar.setVisibility(View.VISIBLE);
			commentPanel.setVisibility(View.GONE);
		}
		// Focus is requested only after the edit text was made visible, since a hidden view cannot
		// take focus; closing hides the keyboard using the edit text's window token.
		if (show) {
			mCommentEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(mCommentEditText, 0);
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * Dispatches every toolbar and panel click by comparing the clicked view with the views found
	 * in onCreate; views that match no branch do nothing.
	 */
	public void buttonOnClick(View view) {
		if (view == bottomToolbar
				.findViewById(R.id.top_bottombar_home_container)) {
			onBackPressed();
		} else if (view == bottomToolbar.findViewById(R.id.top_bottombar_publish_container)) {
			// Opening the panel needs both a network connection and loaded data; topicDetailUnits
			// is therefore set whenever the send button can be reached.
			if (NetworkState.isConnected()) {
				if (this.dataLoaded) {
					toggleCommentPanel(true);
				} else {
					showMessage("此功能不可用");
				}
			} else {
				ToastHelper.getInstance().show(R.drawable.face_neterror,
						R.string.toast_network_error_title,
						R.string.toast_network_error_content);
			}
		} else if (view == sendButton) {
			// The login check receives the document id; the comment is sent only when it returns
			// true.
			if (IfengBottomToolbar.requireLogin(this,
					topicDetailUnits.getMeta().getDocumentId())) {
				String comment = this.mCommentEditText.getText().toString()
						.trim();
				// A comment that is empty after trimming shows a toast and leaves the panel open.
				if (TextUtils.isEmpty(comment)) {
					ToastHelper.getInstance().show(R.drawable.face_neterror,
							R.string.tip_empty_comment_title,
							R.string.tip_empty_comment_content);
				} else {
					if (AppLogger.devMode) {
						AppLogger.logDebug(this, "sendComment:" + comment);
					}
					StatisticUtil.sendStatistic(StatisticRecordAction.action,
                            "type=" + StatisticPageType.follow);

					// Limits posting to 6 comments a minute, using the shared list of submit
					// times. For example, with 6 entries and the oldest 40 s ago, posting is
					// refused; with the oldest 70 s ago, that entry is dropped and the comment is
					// sent.
					if (ApiUrls.commentSubmitTimes.size() >= 6) {
						long firstSubmitTime = ApiUrls.commentSubmitTimes.get(0);
						if (System.currentTimeMillis() - firstSubmitTime < 1000 * 60) {
							ToastHelper.getInstance().show(R.drawable.face_neterror,
									R.string.sdk_comment_post_forbidden_title,
									R.string.sdk_comment_post_forbidden_content);
						} else {
							ApiUrls.commentSubmitTimes.remove(0);
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("quoteId", "0");
		                    params.put("titleStr", title);
		                    params.put("docUrl", wwwUrl);
							params.put("content", comment);
							params.put("docId", topicDetailUnits.getMeta().getDocumentId());
							params.put("type", !TextUtils.isEmpty(articleType) ? articleType
									: StatisticUtil.ArticleType.TOPIC.getAbbreviation());

							// title and wwwUrl come from onComplete, so the key is built from
							// the loaded topic.
							params.put("skey", commentsManager.buildSkey(this.title, this.wwwUrl));

							// TopicCommentListener receives the comment text along with the send
							// result.
							commentsManager.sendComment(params, new TopicCommentListener(this, comment));

							// After sending, the comment is also forwarded to weibo or pengyou
							// according to the check boxes; the topic title, share URL, images and
							// id are read from topicDetailUnits.
							MultiShareUtil2 util = new MultiShareUtil2();
							util.shareToSinaOrForward(
									this,
									comment,
									weiboOpen,
									pengyouOpen,
									getDocTitle(),
									getShareUrl(),
									getShareImages(),
									getDocumentId2()
											);

						}
					} else {

						// Fewer than 6 recorded submits: sent at once with the same parameters as
						// the branch above.
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("quoteId", "0");
						params.put("titleStr", title);
	                    params.put("docUrl", wwwUrl);
						params.put("content", comment);
						params.put("docId", topicDetailUnits.getMeta().getDocumentId());
						params.put("type", !TextUtils.isEmpty(articleType) ? articleType
								: StatisticUtil.ArticleType.TOPIC.getAbbreviation());

						params.put("skey", commentsManager.buildSkey(this.title, this.wwwUrl));

						commentsManager.sendComment(params, new TopicCommentListener(this, comment));

						MultiShareUtil2 util = new MultiShareUtil2();
						util.shareToSinaOrForward(
								this,
								comment,
								weiboOpen,
								pengyouOpen,
								getDocTitle(),
								getShareUrl(),
								getShareImages(),
								getDocumentId2()
										);
					}
					// The panel is closed in both rate branches, even when the post was refused.
					toggleCommentPanel(false);
				}
			}
		} else if (view == cancelButton) {
			toggleCommentPanel(false);
		} else if (view == commentButton) {
			// Opens the comments screen with the fields cached in onComplete; before the first
			// load these are still null.
			CommentsActivity.launch(this, wwwUrl, null, this.title, wwwUrl, this.documentId,
					true, true, thumbnail, shareUrl, null, "action.com.ifeng.news2.form_topic2", articleType, topicUrl);
		} else if (view == this.bottomToolbar.findViewById(R.id.top_bottombar_share_container)) {
			// Sharing needs loaded data because the share getters read topicDetailUnits without
			// checks.
			if (topicDetailUnits != null) {
				new ExtendedShareHelper(
						activity,
						new ShareMessageHandler(this),
						getShareUrl(),
						getDocTitle(),
						TextUtils
								.isEmpty(this.intro) ? getResources().getString(
								R.string.share_default_content)
								: (intro.length() > 20 ? intro.substring(0, 20)
										+ "..." : intro),
						getShareImages(),
						getDocumentId2(),
						StatisticPageType.topic, BaseShareUtil.ArticleType.other).show(activity);
			}
		} else if (view == bottomToolbar
				.findViewById(R.id.top_bottombar_favorite_container)) {
			// collect topic
			if (this.dataLoaded) {
				if (!NetworkState.isConnected()) {
					ToastHelper.getInstance().show(R.drawable.face_neterror,
							R.string.toast_network_error_title,
							R.string.toast_network_error_content);
				} else {
					if (IfengBottomToolbar.requireLogin(this,
							topicDetailUnits.getMeta().getDocumentId())) {
						// The icon stays unclickable until onInitView, onReceiveNotification,
						// onSubmit or onLoadData turns it back on.
						favoriteIcon.setClickable(false);
						String documentId = topicDetailUnits.getMeta().getDocumentId();
						// This uses the same isNonEmptyString test as updateFavoriteIcon in
						// onSuccess, so the action chosen matches the icon shown.
						if (isNonEmptyString(documentId)) {
							// Both branches send the account uid and token; this one identifies
							// the topic only by docid and calls the two-argument submitParams.
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("guid", UserAccountPrefs.getInstance()
									.getString("uid"));
							params.put("token", UserAccountPrefs.getInstance()
									.getString("token"));
							params.put("docid", documentId);
							this.submitParams(params, true);
						} else {
							// This branch sends the topic as collection JSON from
							// buildCollectionSyncJson instead of a docid.
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("guid", UserAccountPrefs.getInstance()
									.getString("uid"));
							params.put("token", UserAccountPrefs.getInstance()
									.getString("token"));
							params.put("data", buildCollectionSyncJson());
							this.submitParams(params);
						}
					}
				}

			} else {
				showMessage("此功能不可用");
			}
		}
	}

	@Override
	public final void onInitData() {
		super.onInitData();
		// Each extra defaults to null when absent; the view action below may replace topicUrl.
		topicUrl = (String) getExtraOrDefault("id", null);
		articleType = (String) getExtraOrDefault("extra.com.ifeng.news2.article_type", null);
		thumbnail = (String) getExtraOrDefault("extra.com.ifeng.news2.thumbnail", null);
		intentTitle = (String) getExtraOrDefault("title", null);
		String action = getIntent().getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri data = getIntent().getData();
			// For a view intent the last URL path segment is URL-decoded and used as the topic
			// address, and automatic loading is turned off.
			String lastPathSegment = data.getLastPathSegment();
			topicUrl = URLDecoder.decode(lastPathSegment);
			IfengNewsApp.sAutoLoad = false;
		}
		// Records where the page was opened from as a page type code on AppBaseActivity: an
		// external view launch, a widget or a push. Each of these marks the activity as not
		// active.
		if (Intent.ACTION_VIEW.equals(action) && StatisticUtil.isExternalLaunch(this)) {
			AppBaseActivity.currentPageType = 4;
			isActive = false;
		} else if ("action.com.ifeng.news2.widget".equals(action)) {
			AppBaseActivity.currentPageType = 5;
			isActive = false;
		} else if ("action.com.ifeng.news2.push".equals(action)) {
			AppBaseActivity.currentPageType = 2;
			IfengNewsApp.sForceUpdate = true;
			isActive = false;
			// Push launches carry only a partial id, which is placed into the push topic URL
			// format; sForceUpdate is also set.
			topicUrl = String.format(ApiUrls.pushTopicUrlFormat, topicUrl);
		}
		if (AppLogger.devMode) {
			AppLogger.logInfo("TopicDetailModuleActivity", "getIntentData(): " + "articleType="
					+ articleType + " topicDetailUrl=" + topicUrl);
		}
	}

	@Override
	protected final void initImageLoader() {
		super.initImageLoader();
		// Checks whether the app should restart, using the time saved by onEnterBackground, then
		// switches automatic loading back on.
		RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime,
				RestartManager.ON_RESTART);
		IfengNewsApp.sAutoLoad = true;
	}

	@Override
	public void finish() {
		// Before finishing, sets which of two statistics flags should be recorded next, based on
		// how the page was opened.
		String articleFromChannelList = getIntent().getStringExtra(
				"extra.com.ifeng.news2.channel.article");
		if ("ifeng.news.action.subscription".equals(getIntent().getAction())) {
			// Subscription launches set the channel record only when the channel article extra is
			// exactly "true"; any other value or no extra sets the list record.
			if (TextUtils.isEmpty(articleFromChannelList)
					|| !"true".equals(articleFromChannelList)) {
				StatisticUtil.needListRecord = true;
			} else {
				StatisticUtil.needChannelRecord = true;
			}

		} else if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction())) {
			StatisticUtil.needListRecord = true;
		} else {
			StatisticUtil.needChannelRecord = true;
		}
		super.finish();
	}

	@Override
	protected final void onEnterBackground() {
		// Stores the time the app went to the background; onResume and initImageLoader pass this
		// time to RestartManager.
		IfengNewsApp.sLastPushTime = System.currentTimeMillis();
		super.onEnterBackground();
	}

	@Override
	public final LoadableView getLoadableView() {
		return loadableView;
	}

	@Override
	public final void startLoading() {
		super.startLoading();
		// The base loading runs first, then the request is posted without ignoring expiry;
		// pull-to-refresh uses reload(true) instead.
		reload(false);
	}

	/**
	 * These three getters read topicDetailUnits without a null check and must only run after
	 * onSuccess.
	 */
	private String getDocTitle() {
		return topicDetailUnits.getBody().getHead().getTitle();
	}

	/**
	 * Reads the share URL from the loaded content; the debug log reads it a second time.
	 */
	private String getShareUrl() {
		if (AppLogger.devMode) {
			AppLogger.logDebug(this,
					"getShareUrl:"
							+ topicDetailUnits.getBody().getContent()
							.getShareurl());
		}
		return topicDetailUnits.getBody().getContent().getShareurl();
	}

	private String getDocumentId2() {
		return topicDetailUnits.getMeta().getDocumentId();
	}

	/**
	 * Returns at most one image, the intent thumbnail, or an empty list when there is none.
	 */
	private ArrayList<String> getShareImages() {
		ArrayList<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(thumbnail)) {
			list.add(thumbnail);
		}
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "getShareImage:" + list);
		}
		return list;
	}

	@Override
	public final void onInitView() {
		super.onInitView();
		// Shows the collect-success toast and turns the icon on.
		toastHelper.show(R.drawable.face_smile, R.string.collect_succ_title,
				R.string.collect_succ_content);
		updateFavoriteIcon(true);
		String docid = topicDetailUnits.getMeta().getDocumentId();
		// Keeps the shared collection cache in step with the icon. onSubmit removes the same
		// id.
		CollectionManager.collectionCache.put(docid);
		new ActionStatistic.Builder()
				.addType(StatisticRecordAction.store)
				.addId(docid)
				.addPty(StatisticPageType.topic.toString())
				.addSrc(
						getIntent().getStringExtra(
								"ifeng.page.attribute.src")).builder()
				.runStatistics();
		// Makes the icon clickable again after the favorite click turned it off.
		favoriteIcon.setClickable(true);
	}

	@Override
	public final void onReceiveNotification() {
		super.onReceiveNotification();
		// Any notification returns the icon to clickable, so a click that is still pending does
		// not leave it stuck.
		favoriteIcon.setClickable(true);
	}

	@Override
	public final void onSubmit() {
		// Mirrors onInitView: shows the cancel toast, turns the icon off, removes the id from the
		// collection cache and makes the icon clickable.
		super.onSubmit();
		toastHelper.show(R.drawable.face_cry,
				R.string.cancel_collect_succ_title,
				R.string.cancel_collect_succ_content);
		updateFavoriteIcon(false);
		String docid = topicDetailUnits.getMeta().getDocumentId();
		CollectionManager.collectionCache.remove(docid);
		favoriteIcon.setClickable(true);
	}

	@Override
	public final void showContent(Serializable data) {
		// Every delivery stops the pull-to-refresh indicator, even when no message is posted.
		channelList.stopRefresh();
		if (initialLoadPending) {
			if (ready) {
				initialLoadPending = false;
				// The 300 ms delayed message what = 1 goes to handler; initialLoadPending is
				// cleared first so it is posted only once.
				handler.sendEmptyMessageDelayed(1, 300);
			}
		}
	}

	public void showMessage(String message) {
		toastHelper.showText(message);
	}

	public final String getCurrentSubjectId() {
		return currentSubjectId;
	}

	public final void setCurrentSubjectId(String currentSubjectId) {
		this.currentSubjectId = currentSubjectId;
	}

	@Override
	public final void onRefresh() {
		if (NetworkState.isConnected()) {
			channelList.setRefreshTime(ApiUrls.getRefreshTime());
			channelList.beginRefresh();
			// Passes true so the load task ignores cache expiry for this refresh.
			reload(true);
		} else {
			channelList.stopRefresh();
			ToastHelper.getInstance().show(R.drawable.face_neterror,
					R.string.toast_network_error_title,
					R.string.toast_network_error_content);
		}
	}

	@Override
	public final void onResult(int type) {
		// Type 2 from the ThumbnailLoader callback behaves like Back; other types are ignored.
		if (type == 2) {
			onBackPressed();
		}
	}

	@Override
	public final void onLoadData() {
		super.onLoadData();
		// Loading data makes the favorite icon clickable again.
		favoriteIcon.setClickable(true);
	}

    /**
     * 解析文章中默认的share图片
     */
    private String getShareThumbnail() {
        // Resolves the collection thumbnail in order: intent thumbnail, then the first non-empty
        // thumbnail in the first "list" subject, else an empty string.
        if (TextUtils.isEmpty(thumbnail)) {
            TopicSubject listTopicSubject = null;
            for (TopicSubject topicSubject : topicDetailUnits.getBody()
                    .getSubjects()) {
                if (topicSubject != null
                        && "list".equals(topicSubject.getView())) {
                    listTopicSubject = topicSubject;
                    break;
                }
            }
            if (listTopicSubject != null) {
                ArrayList<TopicContent> shareImage = listTopicSubject
                        .getPodItems();
                if (shareImage != null) {
                    for (TopicContent topicContent : shareImage) {
                        if (topicContent != null
                                && !TextUtils
                                .isEmpty(topicContent.getThumbnail())) {
                            return topicContent.getThumbnail();
                        }
                    }
                }
                // The first list subject without any thumbnail gives an empty string; later list
                // subjects are not searched.
                return "";
            }
        } else {
            return thumbnail;
        }
        return "";
    }

    private String buildCollectionSyncJson() {
        // Builds a one-element JSON array for the favorite request; it reads topicDetailUnits and
        // so must run after onSuccess.
        List<CollectionSyncBean> collections = new ArrayList<CollectionSyncBean>();
        CollectionSyncBean collection = new CollectionSyncBean();

        // Collection title: the intent title if given, else the head title, else an empty string.
        String topic="";
        if (!TextUtils.isEmpty(intentTitle)) {
            topic = intentTitle;
        } else {
            TopicHead topicHead = topicDetailUnits.getBody().getHead();
            if (topicHead != null && topicHead.getTitle() != null) {
                topic = topicHead.getTitle();
            }
        }

        collection.setTitle(topic);
        collection.setDocid(topicDetailUnits.getMeta().getDocumentId());
        collection.setType("topic2");
        collection.setUrl(this.topicUrl);
        collection.setThumbnail(getShareThumbnail());
        collections.add(collection);
        // If Gson throws, the empty string is returned and sent as the data value.
        String result = "";
        try {
            result = new Gson().toJson(collections);
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the thumbnails preference again because the screen that just returned may have
        // changed it.
        thumbnails = UserAccountPrefs.getDefault().getString("thumbnails");
        // Only the 102/202 request/result pair (the share was sent) earns the share credit.
        if (requestCode == 102 && resultCode == 202) {
            // Builds the share helper from the loaded topic data, so this must only happen after
            // onSuccess; credit is added for the share URL with the 202 result.
            MultiShareUtil2 util = new MultiShareUtil2(this, getShareUrl(), getDocTitle(),
                    topicUrl, getShareImages(),
                    getDocumentId2(), StatisticPageType.article, BaseShareUtil.ArticleType.other);
            util.addCredit(getShareUrl(), 202);
        }

    }

    /**
     * 将底部广告条作为一个专题块加入列表，并调整列表底部留白
     */
    private void applyAdBanner(TopicBody topicBody) {
        TopicAd ad = topicBody.getAd();
        // Does nothing without a bottom banner: the subjects list and the footer height stay
        // unchanged and the adapter is not notified.
        if (ad != null && ad.getbBanner() != null) {
            String img = ad.getbBanner().getImg();
            String url = ad.getbBanner().getUrl();
            // A banner needs both image and link; it is appended as a last "ad" subject, and the
            // footer then uses the bare toolbar height.
            if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(url)) {
                TopicSubject adSubject = new TopicSubject();
                adSubject.setView("ad");
                adSubject.setAdpic(img);
                adSubject.setAdurl(url);
                subjects.add(adSubject);
                hasAdBanner = true;
                footerView.getLayoutParams().height = toolbarHeight;
            } else {
                if (footerFlag) {
                    footerView.getLayoutParams().height = toolbarHeight;
                } else {
                    // With no usable banner, the footer is 12 taller than the toolbar unless
                    // footerFlag is set.
                    footerView.getLayoutParams().height = toolbarHeight + 12;
                }
                hasAdBanner = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将焦点广告合并到滑屏区域
     *
     * @param focusList2
     */
    private void mergeFocusIntoSlider(ArrayList<TopicFocus> focusList2) {
        // Null or empty focus data leaves the slider unchanged.
        if (focusList2 == null || focusList2.isEmpty()) {
            // EMPTY DATA
            return;
        }

        // Sorted before inserting, so each insert position is computed against a list that already
        // holds the earlier ads.
        Collections.sort(focusList2, focusComparator);

        // find slider view
        for (int i = 0; i < subjects.size(); i++) {
            // Only the first "slider" subject is changed; the loop breaks after it.
            if ("slider".equals(subjects.get(i).getView())) {
                // 滑屏区域
                ArrayList<TopicContent> slideList = subjects.get(i).getPodItems();
                // Drops ads left from an earlier merge so a refresh does not duplicate them.
                Iterator<TopicContent> itr = slideList.iterator();
                while (itr.hasNext()) {
                    if ("ad".equals(itr.next().getType())) {
                        itr.remove();
                    }
                }

                // 将广告数据转化为滑屏数据
                for (int j = 0; j < focusList2.size(); j++) {
                    TopicFocus focus = focusList2.get(j);
                    if (!TextUtils.isEmpty(focus.getImg())) {
                        TopicContent content = new TopicContent();
                        content.setTitle(focus.getTxt());
                        content.setThumbnail(focus.getImg());
                        content.setId(focus.getOpentype() + "://" + focus.getUrl());
                        content.setExtra(focus.getAdid());
                        content.setExtraList(focus.getPv());
                        content.setType("ad");
                        try {
                            // Inserts at num - 1, or appends when num is past the end. For
                            // example, with 3 slides, num 2 inserts at index 1 and num 5 appends
                            // at index 3; an index that throws is only logged.
                            if (!slideList.contains(content)) {
                                if (focus.getNum() > slideList.size()) {
                                    slideList.add(slideList.size(), content);
                                } else {
                                    slideList.add(focus.getNum() - 1 , content);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

	@Override
	public final void onComplete(DataRequest dataRequest) {
		if (AppLogger.devMode) {
			AppLogger.logInfo("TopicDetailModuleActivity", "postExecut");
		}
		// A null result is left alone; otherwise a result without usable subjects is set to null
		// before returning.
		if (dataRequest.getResult() == null) {
			return;
		}
		if (((TopicDetailUnits) dataRequest.getResult()).getBody() == null || ((TopicDetailUnits) dataRequest.getResult()).getBody().getSubjects() == null || ((TopicDetailUnits) dataRequest.getResult()).getBody().getSubjects().size() == 0) {
			dataRequest.setResult(null);
			return;
		}
		// Removes subjects that ListItemHelper does not support, so the adapter only gets block
		// types it can show.
		Iterator<TopicSubject> it = ((TopicDetailUnits) dataRequest.getResult()).getBody().getSubjects().iterator();
		while (it.hasNext()) {
			if (!ListItemHelper.isSupported(it.next())) {
				it.remove();
			}
		}

		// If filtering removed every subject, the result is cleared just as for an empty body.
		if (((TopicDetailUnits) dataRequest.getResult()).getBody().getSubjects().size() == 0) {
			// 过滤后数据为空，则将结果置空
			dataRequest.setResult(null);
			return;
		}

		// 初始化属性
		TopicDetailUnits data = (TopicDetailUnits) dataRequest.getResult();
		TopicBody topicBody = data.getBody();
		// These fields are cached before onSuccess and used by the comment and favorite actions
		// and the comment screen.
		wwwUrl = topicBody.getContent().getWwwUrl();
		title = topicBody.getHead().getTitle();
		documentId = data.getMeta().getDocumentId();
		shareUrl = topicBody.getContent().getShareurl();
		// Without an ad section, focusList and menu keep their values from an earlier load.
		if (topicBody.getAd() != null) {
			focusList = topicBody.getAd().getFocus();
			menu = topicBody.getAd().getMenu();
		}

		style = data.getBody().getContent().getStyle();
		// Copied into the shared static textColor; an empty color resets it to "-1".
		final String color = data.getBody().getContent().getColor();
		if (TextUtils.isEmpty(color)) {
		    TopicDetailModuleActivity.textColor = "-1";
		} else {
		    try {
		        TopicDetailModuleActivity.textColor = color;
            } catch (Exception e) {
                TopicDetailModuleActivity.textColor = "-1";
            }
        }

		// Every subject gets the topic id. Text subjects also receive title, URLs and share image,
		// with the share URL falling back to wwwUrl when it is empty.
		for (TopicSubject subject : data.getBody().getSubjects()) {
			subject.setTopicId(documentId);
			if ("text".equals(subject.getView())) {
				intro = subject.getContent().getIntro();
				subject.setTitle(title);
				subject.setWwwUrl(wwwUrl);
				if (TextUtils.isEmpty(this.shareUrl)) {
					subject.setShareUrl(wwwUrl);
				} else {
					subject.setShareUrl(this.shareUrl);
				}
				List<String> shareImage = this.getShareImages();
				if (shareImage != null && shareImage.size() > 0) {
					subject.setImageUrl(shareImage.get(0));
				} else {
					subject.setImageUrl(null);
				}
			}
			// Vote and survey subjects share the intent thumbnail.
			if ("vote".equals(subject.getView()) || "survey".equals(subject.getView())) {
				subject.setShareThumbnail(thumbnail);
			}
		}

		// Runs last so that the base class sees the filtered and annotated result.
		super.onComplete(dataRequest);
	}

	@Override
	public final void onSuccess(DataRequest dataRequest) {
		if (AppLogger.devMode) {
			AppLogger.logInfo("TopicDetailModuleActivity", "loadComplete");
		}
		// Clearing and refilling subjects replaces the previous data while the adapter keeps the
		// same list.
		currentSubjectId = null;
		subjects.clear();
		subjects.addAll(((TopicDetailUnits) dataRequest.getResult()).getBody().getSubjects());
		TopicBody topicBody = ((TopicDetailUnits) dataRequest.getResult()).getBody();
		// The footer is created here rather than in onCreate, so the toolbar has been laid out
		// when its height is read.
		if (!footerAdded) {
			footerAdded = true;
			footerView = new LinearLayout(this);
			toolbarHeight = bottomToolbar.getHeight();
			footerView.setBackgroundColor(0xfff2f2f2);
			footerView.setLayoutParams(new AbsListView.LayoutParams(-1,
					toolbarHeight + 12));
			channelList.addFooterView(footerView);
		}
		// 加载数据
		if (subjects != null && subjects.size() != 0) {
			String wwwUrl = topicBody.getContent().getWwwUrl();
			if (AppLogger.devMode) {
				AppLogger.logDebug(TopicDetailModuleActivity.this, "loadSpecificTypeData:" + wwwUrl);
			}
			// Without a web URL the banner is applied at once; otherwise comments are loaded for
			// that URL and TopicBodyCallback receives the topic body.
			if (TextUtils.isEmpty(wwwUrl)) {
				this.applyAdBanner(topicBody);
			} else {
				commentsManager.loadComments(wwwUrl, new TopicBodyCallback(this, topicBody));
			}


			// 加载survey
			for (int i = 0; i < subjects.size(); ++i) {
				if ("survey".equals(subjects.get(i).getView())) {
					TopicContent surveyContent = subjects.get(i).getPodItems().get(0);
					String surveyId = surveyContent.getId();
					ListItemHelper.loadSurvey(this, surveyId, adapter);
					break;
				}
			}
			// 加载vote
			for (int i = 0; i < subjects.size(); ++i) {
				if ("vote".equals(subjects.get(i).getView())) {
					TopicContent voteContent = subjects.get(i).getPodItems().get(0);
					String voteId = voteContent.getId();
					ListItemHelper.loadVote(this, voteId, adapter);
					break;
				}
			}

			// Focus ads are merged after the survey and vote loads, only for the custom style.
			if ("custom".equals(style)) {
				mergeFocusIntoSlider(focusList);
			}

		}

		adapter.notifyDataSetChanged();
		// Set before the statistics below, which read topicDetailUnits on the next line and after.
		dataLoaded = true;

		topicDetailUnits = (TopicDetailUnits) dataRequest.getResult();
		channelList.setRefreshTime(ApiUrls.getRefreshTime());

		// Exactly one page statistic branch runs, chosen by the launch action; each reports the
		// document id with a different ref source.
		if ("action.com.ifeng.news2.form_topic2".equals(getIntent().getAction())) {
			String from = getIntent().getStringExtra(
					"extra.com.ifeng.news2.galagery");
			if (!TextUtils.isEmpty(from)) {
				getApplicationContext();
				StatisticUtil.sendStatistic(
						StatisticRecordAction.page,
						"id=" + topicDetailUnits.getMeta().getDocumentId() + "$ref=topic_"
								+ getIntent().getStringExtra("extra.com.ifeng.news2.galagery")
								+ "$type=" + StatisticPageType.topic);
			}
		}

		// Browser and deep-link launches use the page.ref extra when it exists, else the ref
		// "outside".
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			if (getIntent().hasExtra("extra.com.ifeng.news2.page.ref")) {
				getApplicationContext();
				StatisticUtil.sendStatistic(StatisticRecordAction.page,
                        "id=" + topicDetailUnits.getMeta().getDocumentId()
						+ "$ref="
						+ getIntent().getStringExtra("extra.com.ifeng.news2.page.ref")
						+ "$type=" + StatisticPageType.topic);
			} else {
				getApplicationContext();
				StatisticUtil.sendStatistic(StatisticRecordAction.page,
                        "id=" + topicDetailUnits.getMeta().getDocumentId()
						+ "$ref=" + "outside" + "$type="
						+ StatisticPageType.topic);
			}

		} else if ("action.com.ifeng.news2.widget".equals(getIntent().getAction())) {

			getApplicationContext();
			StatisticUtil.sendStatistic(StatisticRecordAction.page,
                    "id=" + topicDetailUnits.getMeta().getDocumentId()
					+ "$ref=" + "desktop" + "$type="
					+ StatisticPageType.topic);

		} else if ("action.com.ifeng.news2.push".equals(getIntent().getAction())) {

			getApplicationContext();
			StatisticUtil.sendStatistic(StatisticRecordAction.page,
                    "id=" + topicDetailUnits.getMeta().getDocumentId()
					+ "$ref=" + "push" + "$type="
					+ StatisticPageType.topic);

			// Push launches also report the push open when a push id was passed.
			String pushId = getIntent().getStringExtra("extra.com.ifeng.news2.push.id");
			if (!TextUtils.isEmpty(pushId)) {
				getApplicationContext();
				StatisticUtil.sendStatistic(StatisticRecordAction.openpush, "aid="
						+ pushId + "$type=n");
			}
		} else if ("com.tortemex.news2.action.from_kx".equals(getIntent().getAction())) {

			getApplicationContext();
			StatisticUtil.sendStatistic(StatisticRecordAction.page,
                    "id=" + topicDetailUnits.getMeta().getDocumentId()
					+ "$ref=" + "sy" + "$type="
					+ StatisticPageType.topic + "$tag=t8");
		} else if ("ifeng.news.action.subscription".equals(getIntent().getAction())) {

			StringBuilder params = new StringBuilder();
			params.append("id=").append(topicDetailUnits.getMeta().getDocumentId());
			params.append("$ref=").append(getIntent().getStringExtra("extra.com.ifeng.news2.page.ref"));
			params.append("$type=").append(StatisticPageType.topic);
			String src = getIntent().getStringExtra(
					"ifeng.page.attribute.src");
			params.append("$src=").append(src);

			getApplicationContext();
			StatisticUtil.sendStatistic(StatisticRecordAction.page, params.toString());
		} else if ("action.com.ifeng.news2.from_head_image".equals(getIntent().getAction())) {
			String ref = null;
			Bundle extras = getIntent().getExtras();
			// Head-image launches take the ref from the parcelled channel's statistic, or an empty
			// ref when there is no channel.
			Object exObj = extras.getParcelable("extra.com.ifeng.news2.channel");
			if (exObj != null && exObj instanceof Channel) {
				channel = (Channel) exObj;
				ref = channel.getStatistic();
			}

			StringBuilder params = new StringBuilder();
			params.append("id=").append(topicDetailUnits.getMeta().getDocumentId());
			params.append("$ref=").append(ref == null ? "" : ref);
			params.append("$type=").append(StatisticPageType.topic);
			params.append("$tag=t3");

			getApplicationContext();
			StatisticUtil.sendStatistic(StatisticRecordAction.page, params.toString());

		} else if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction())) {

			new PageStatistic.Builder().addID(topicDetailUnits.getMeta().getDocumentId())
					.addRef(StatisticUtil.buildUserRef(getIntent().getStringExtra("EXTRA_USER_GUID")))
					.addType(StatisticPageType.topic).builder().runStatistics();

		} else if ("action.com.ifeng.news2.from_search".equals(getIntent().getAction())) {

			new PageStatistic.Builder().addID(topicDetailUnits.getMeta().getDocumentId())
					.addRef(getIntent().getStringExtra("extra.com.ifeng.news2.page.ref"))
					.addType(StatisticPageType.topic).builder().runStatistics();

		} else if ("action.com.ifeng.news2.form_collection".equals(getIntent().getAction())) {

			new PageStatistic.Builder().addID(topicDetailUnits.getMeta().getDocumentId())
					.addRef(StatisticPageType.sc.toString())
					.addType(StatisticPageType.topic).builder().runStatistics();
		} else {
			// The default case reports only when a channel was passed; the blt type is added only
			// for the recommend channel.
			channel = (Channel) getIntent().getParcelableExtra("extra.com.ifeng.news2.channel");
			if (channel != null) {
				BLT_TYPE bltType = null;
				if (StatisticPageType.rcmd.toString().equals(channel.getStatistic())) {
					bltType = BLT_TYPE.getBltBy(getIntent().getStringExtra(
							"ifeng.page.attribute.blt"));
				}
				new PageStatistic.Builder().addID(topicDetailUnits.getMeta().getDocumentId())
						.addRef(channel.getStatistic())
						.addType(StatisticPageType.topic)
						.addBlt(bltType)
						.addTag(getIntent().getStringExtra("ifeng.page.attribute.tag"))
						.builder().runStatistics();
			}
		}

		if (topicDetailUnits.getBody().getAd() != null) {

			// One ShareParams object is filled and passed to addTask for the menu ad and then
			// again for the banner ad, with that ad's id and pv list; a missing or empty pv list
			// is set to null.
			ShareParams sharePopupParams = new ShareParams();
			TopicMenu ad = topicDetailUnits.getBody().getAd().getMenu();
			TopicBanner banner = topicDetailUnits.getBody().getAd().getbBanner();

			if (ad != null) {
				sharePopupParams.setContent(ad.getAdid());
				ArrayList<String> pv = ad.getPv();
				if (pv != null && !pv.isEmpty()) {
					sharePopupParams.setImageUrls(pv);
				} else {
					sharePopupParams.setImageUrls((ArrayList<String>) null);
				}
				PreCatchManager2.getInstance().addTask(sharePopupParams);
			}

			if (banner != null) {
				sharePopupParams.setContent(banner.getAdid());
				ArrayList<String> pv = banner.getPv();
				if (pv != null && !pv.isEmpty()) {
					sharePopupParams.setImageUrls(pv);
				} else {
					sharePopupParams.setImageUrls((ArrayList<String>) null);
				}
				PreCatchManager2.getInstance().addTask(sharePopupParams);
			}

		}

		// The icon is set after the base class finishes, on when the document id is a non-empty
		// string; the favorite click uses the same test.
		super.onSuccess(dataRequest);
		updateFavoriteIcon(isNonEmptyString(topicDetailUnits.getMeta()
				.getDocumentId()));
	}

	@Override
	public final void onFailure(DataRequest dataRequest) {
		if (AppLogger.devMode) {
			AppLogger.logInfo("TopicDetailModuleActivity", "loadFail");
		}
		// Stops the pull-to-refresh indicator that onRefresh started.
		channelList.stopRefresh();
		super.onFailure(dataRequest);
	}
}

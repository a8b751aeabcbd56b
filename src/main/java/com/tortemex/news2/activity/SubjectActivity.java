/*
 * Shows a topic page in a stack of WebViews and lays a native composer over it for posting to the
 * topic (text plus photos) or replying to an entry. Scripts in the page call two JavaScript
 * bridges, "ifeng" and "grounds". These post runnables to the UI thread to open the composer,
 * switch toolbar modes, share or go back. The composer checks its input and uploads each chosen
 * photo as its own multipart request. sendComment passes the finished post back to the page by
 * loading a script URL that calls subject_callback. Panel and keyboard sizing is kept in several
 * height fields shared by setInputVisible, showInputPanel and the static accessors. A 200 ms
 * debounce on mLastClick is shared by both panel toggles and the close request.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.BaseWebActivity;
import com.tortemex.news2.bean.UpLoadResult;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.widget.IfengSubjectBottom;
import com.tortemex.news2.widget.PhotoCheckView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AppConfig;
import unnamed.BeanParser;
import unnamed.SubjectHandler;
import unnamed.SubjectLoadRunnable;
import unnamed.SubjectRetryRunnable;
import unnamed.SubjectImageRemover;
import unnamed.TextLengthLimitWatcher;
import unnamed.KeyboardLayoutListener;
import unnamed.SubjectTouchBlocker;
import unnamed.SubjectWebChromeClient;
import unnamed.SubjectStateHandler;
import unnamed.ImageCollectThread;
import unnamed.ImageUploadCallback;
import unnamed.UploadTaskCallback;
import unnamed.SubjectWebViewClient;
import unnamed.IntentUtils;
import unnamed.ScreenUtils;
import unnamed.DensityUtil;
import unnamed.ExtensionIntentLauncher;
import unnamed.InputMethodUtil;
import unnamed.MediaUtils;
import unnamed.UrlUtil;
import unnamed.KeyboardUtil;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.SubjectBottomListener;
import unnamed.NetworkUtil;
import unnamed.DataRequest;
import unnamed.MultipartParams;
import unnamed.MultipartRequest;
import unnamed.AppLogger;
import unnamed.HashUtil;
import android.webkit.JavascriptInterface;
import unnamed.SubjectLoadTask;
import unnamed.SubjectTextRunnable;
import unnamed.SubjectStateRunnable;
import unnamed.SubjectActionRunnable;
import unnamed.SubjectPostRunnable;
import unnamed.SubjectBackRunnable;
import com.tortemex.news2.advertise.BaseWebActivity.BaseAbstractJsInterface;
import unnamed.JsCommentRunnable;

public class SubjectActivity extends BaseWebActivity implements View.OnClickListener, SubjectBottomListener {

	private RelativeLayout mRootLayout;

	/**
	 * Root view inflated by createContainer and set as content view; goBackOrExit re-adds the
	 * previous WebView to it when popping the stack.
	 */
	private ViewGroup mContainer = null;

	/**
	 * 主WebView
	 */
	private WebView mMainWebView = null;

	/**
	 * viewgroup容器中所有子view的集合
	 */
	public ArrayList<WebView> mWebViewList = null;
	/**
	 * Page body view, exposed through getBodyView.
	 */
	private View mContentView = null;
	private ProgressBar mProgressBar;

	/**
	 * 记录加载顺序
	 */
	int currentIndex = -1;

	private RelativeLayout mBottomContainer;
	public View mContainerInput;

	/**
	 * Reply context stored by the bridge's openInputView and sent back through sendComment;
	 * clearPendingData resets all of these except replyArgA.
	 */
	protected String replyArgA;
	protected String replyArgB;
	protected String replyArgC;
	protected String replyTarget;
	protected String replyTargetId;

	/**
	 * True while the composer is closed; submitReply clears it when opening, and resetComposer,
	 * the back key and the close button set it again.
	 */
	private boolean mHideInput = true;
	/**
	 * Set when a keyboard show was requested but the measured heights did not match. While it is
	 * true, hiding the panel skips restoring the height and the delayed message.
	 */
	private boolean mIsLoading = false;
	/**
	 * Whether the keyboard should be shown on the next showInputPanel; hideInputPanel clears it
	 * first, so that call skips the measuring block.
	 */
	private boolean mShowKeyboard = false;
	private boolean mKeyBoardVisible = false;
	/**
	 * Default keyboard height in pixels chosen from screen height in initViews; setKeyboardHeight
	 * can overwrite it later.
	 */
	private int mKeyboardTransHeight = 0;
	/**
	 * Height of mContainerInput when measured; 0 means not yet measured, and resetSavedHeight puts
	 * it back to 0.
	 */
	private int mKeyboardHeight = 0;

	/**
	 * Distance in pixels from the top of mContainerInput to the bottom of the screen; 0 means not
	 * yet measured, and resetInputHeight puts it back to 0.
	 */
	private int mCurrentKeyboardHeight = 0;

	private boolean mPosted = false;
	/**
	 * Time of the last accepted toggle; showInputPanel, setInputVisible and onCloseRequested
	 * ignore calls within 200 ms of it.
	 */
	private long mLastClick = 0;
	/**
	 * Window top offset set through setWindowTop, used only by the mIOS sizing branch of
	 * setInputVisible.
	 */
	private int mWinTop = 0;
	private boolean mIOS = false;
	/**
	 * Number of photo uploads started since the last resetInput or resetComposer(true); while
	 * above zero, submitReply refuses to reopen the composer and validateSubmit accepts a topic
	 * post without text.
	 */
	public int mSendCount = 0;

	protected IfengSubjectBottom mFragmentToolbar;
	protected LinearLayout mPhotoLy;

	private Handler mHandler = new SubjectHandler(this);
	private View mContentRefreshView;
	private View mCancelInput;
	private View mSubmit;
	private View mPlaceholderView;
	private View mClose;

	protected EditText mInput;
	protected TextView mToolbarTitle;
	private Button mBtnPhoto;
	private Button mBtnCam;
	private Button mBtnGallery;
	private String mSubjectType;
	private ImageView mAddPhoto;

	/**
	 * Ids returned by successful photo uploads; onPhotoUploaded adds them, and sendComment and
	 * resetInput replace the list with a new empty one.
	 */
	public List<String> mPhotoIdList = new ArrayList<String>();

	/**
	 * Receives the panel messages 0x00, 0x01 and 0x02 posted with short delays by the panel
	 * toggles.
	 */
	private Handler mWeakHandler = new Handler(new SubjectStateHandler(this));
	private int mPhotoSize;
	private String mUserToken;
	private String mDecodeToken;

	/**
	 * Static accessors like this one take the activity as an argument and give code outside the
	 * class read or write access to private fields.
	 */
	public static ViewGroup getContainer(SubjectActivity act) {
		return act.mContainer;
	}

	/**
	 * {退出当前Activity}
	 */
	private void exitActivity() {

		// A trusted action or the redirect_home extra means the screen was opened from outside the
		// normal flow. Unless it came in through the checked scheme or the main screen is already
		// active, the main screen is opened before this one finishes, so the user does not fall
		// out of the app.
		if (IntentUtils.isTrustedAction(getIntent().getAction()) || getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false)) {
			if (!"comifengnews3app".equals(getIntent().getScheme()) && !NewsMasterFragmentActivity.isMainActive) {
				ExtensionIntentLauncher.openNewsMasterWithArticle(this);
			}
		}
		finish();
		overridePendingTransition(2130968583, 2130968588);
	}

	public static WebView getWebView(SubjectActivity act) {
		return act.mMainWebView;
	}

	/**
	 * Opens the composer panel. The 200 ms debounce drops double taps. If a keyboard is expected,
	 * the panel height is measured. Example: with a 1920 px screen and the panel top at 1200,
	 * mCurrentKeyboardHeight becomes 720. If that equals the panel's own height, the keyboard is
	 * taken as visible; otherwise mIsLoading marks a pending resize. A 0x02 message carrying the
	 * bottom bar height goes to mWeakHandler after 100 ms, then the input takes focus and the soft
	 * keyboard is requested.
	 */
	private synchronized void showInputPanel() {
		long now = System.currentTimeMillis();
		if ((mLastClick == 0) || ((now - mLastClick) >= 200L)) {
			mLastClick = now;
			Message msg = Message.obtain();
			msg.what = 0x02;
			Bundle data = new Bundle();
			getWindow().setSoftInputMode(16);

			mFragmentToolbar.setVisibility(View.GONE);
			mContainerInput.setVisibility(View.VISIBLE);
			data.putInt("visable", View.GONE);
			data.putInt("height", mBottomContainer.getHeight());
			if (mShowKeyboard) {
				if (mCurrentKeyboardHeight == 0) {
					int[] viewLocation = new int[4];
					mContainerInput.getLocationOnScreen(viewLocation);
					mCurrentKeyboardHeight = ScreenUtils.getScreenHeight(this) - viewLocation[1];
				}
				if (mKeyboardHeight == 0) {
					mKeyboardHeight = mContainerInput.getHeight();
				}
				if ((mKeyboardHeight != 0) && (mCurrentKeyboardHeight != 0)) {
					if (mCurrentKeyboardHeight == mKeyboardHeight) {
						mKeyBoardVisible = true;
					} else {
						if (!mIsLoading) {
							mIsLoading = mShowKeyboard;
						}
					}
				} else {
					if (!mIsLoading) {
						mIsLoading = mShowKeyboard;
					}
				}
			}

			msg.setData(data);
			mWeakHandler.sendMessageDelayed(msg, 100);
			mInput.requestFocus(View.FOCUS_DOWN);
			KeyboardUtil.setSoftInputVisible(getApplicationContext(), mInput, true);

		}
	}

	public static View getPlaceholderView(SubjectActivity act) {
		return act.mPlaceholderView;
	}

	/**
	 * Clears mShowKeyboard before reusing showInputPanel, so the panel opens without re-measuring
	 * the keyboard.
	 */
	private void hideInputPanel() {
		mShowKeyboard = false;
		showInputPanel();
	}

	public static int resetInputHeight(SubjectActivity act) {
		act.mCurrentKeyboardHeight = 0;
		return act.mCurrentKeyboardHeight;
	}

	/**
	 * {重置输入框}
	 */
	private void resetInput() {

		mPhotoIdList = new ArrayList<String>();
		mSendCount = 0;
		resetComposer(true);
	}

	public static int resetSavedHeight(SubjectActivity act) {
		act.mKeyboardHeight = 0;
		return act.mKeyboardHeight;
	}

	/**
	 * {添加图片的view}
	 */
	private String addPhotoView() {
		PhotoCheckView imageView = new PhotoCheckView(this);
		int position = mPhotoLy.getChildCount() - 1;
		String identify = UUID.randomUUID().toString();
		imageView.setTag(identify);
		imageView.setImageResource(2130838491);
		imageView.setCloseBtnVisibility(View.VISIBLE);
		imageView.setImageClickListener(new SubjectImageRemover(this));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPhotoSize, mPhotoSize);
		params.rightMargin = 15;
		mPhotoLy.addView(imageView, position, params);
		return (String) imageView.getTag();
	}

	public static int getPhotoSize(SubjectActivity act) {
		return act.mPhotoSize;
	}

	/**
	 * {清除图片}
	 */
	private void removePhotoViews() {
		// Removes every child except the last, so the trailing add-photo control survives; with
		// only that child the count is 0 and nothing is removed.
		mPhotoLy.removeViewsInLayout(0, mPhotoLy.getChildCount() - 1);
	}

	public static Activity getContextActivity(SubjectActivity act) {
		return act.activity;
	}

	public static Activity getHostActivity(SubjectActivity act) {
		return act.activity;
	}

	public static void closeInputPanel(SubjectActivity act) {
		act.hideInputPanel();
	}

	public static int setWindowTop(SubjectActivity act, int windowTop) {
		act.mWinTop = windowTop;
		return act.mWinTop;
	}

	public static View getBodyView(SubjectActivity act) {
		return act.mContentView;
	}

	/**
	 * Wraps each element in double quotes and joins them with commas. Example: {"a","b"} gives
	 * ["a","b"], and null or an empty array gives []. Elements are added through string
	 * concatenation with no escaping.
	 */
	protected static String toJsonArray(Object[] value) {
		StringBuffer buffer = new StringBuffer("[");
		if (null != value && value.length > 0) {
			int i = 0;
			for (i = 0; i < value.length - 1; i++) {
				buffer.append("\"" + value[i] + "\",");
			}
			buffer.append("\"" + value[i] + "\"");
		}
		return buffer.append("]").toString();
	}

	/**
	 * 转义拼入 JS 单引号字符串的内容
	 */
	private static String escapeJs(String value) {
		// A null value becomes the text null, which the caller then places inside quotes, so the
		// script receives the string 'null' rather than a JS null.
		if (value == null) {
			return "null";
		}
		// Backslashes are doubled first so that the backslashes added for quotes and line breaks
		// are not doubled again. Example: it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * 置入图片内容
	 */
	public static void onPhotoUploaded(SubjectActivity act, String tag, final Bitmap data, String dec) {

		// The tag comes from addPhotoView. If the placeholder was already removed, the index is -1
		// and a decoded bitmap is dropped without recording its id.
		int position = act.findPhotoIndex(tag);
		if (null != data) {
			if (position != -1) {
				PhotoCheckView imageView = (PhotoCheckView) act.mPhotoLy.getChildAt(position);
				imageView.setImageBitmap(data);
				act.mPhotoIdList.add(dec);
			}
		} else {
			// 图片不正确
			Toast.makeText(act, "图片错误", Toast.LENGTH_SHORT).show();
			// A failed decode removes the placeholder so the user can pick again.
			act.removePhotoByTag(tag);
		}

	}

	/**
	 * 上传图片
	 */
	private void uploadImage(String identifier, String token, String strip, File imageFile) {
		// The count goes up before the request is queued, so submitReply and validateSubmit
		// already treat the upload as in progress.
		mSendCount++;
		Class<UpLoadResult> clazz = UpLoadResult.class;
		// The callback keeps the file and the placeholder tag so the result can be matched back to
		// its view.
		DataRequest request = new DataRequest(AppConfig.UPLOAD_IMAGE_URL, new ImageUploadCallback(this, imageFile, identifier),
				clazz, new BeanParser(clazz), 257).setLoadPolicy(DataRequest.UPLOAD_POLICY);
		request.prepare();

		MultipartParams params = new MultipartParams();
		try {
			// If the file cannot be opened, the stack trace is printed and the request is still
			// sent, with only the sid and enkey fields.
			params.addFile("file", new FileInputStream(imageFile), imageFile.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.addParam("sid", token);
		// strip is the double hash built in submitReply from the user token.
		params.addParam("enkey", strip);
		MultipartRequest multipartRequest = new MultipartRequest<UpLoadResult>(request, new UploadTaskCallback(this, request), params);
		IfengNewsApp.getInstance().getHttpManager().addRequest(multipartRequest);
	}

	/**
	 * 输入界面显隐
	 */
	private void setInputVisible(boolean isInput, boolean visible) {
		// Shows or hides the composer and sizes its container for the keyboard. isInput opens the
		// text panel, and visible asks for the keyboard-sized area. Calls within 200 ms of the
		// last toggle are ignored. A hide with no pending load restores the measured height and
		// sends 0x01 after 50 ms; a show pans the window and sends 0x00 after 100 ms.
		long now = System.currentTimeMillis();
		if ((mLastClick == 0) || ((now - mLastClick) >= 200L)) {
			mLastClick = now;
			mShowKeyboard = visible;
			if (isInput) {
				// Reopening the text panel while the keyboard was marked visible clears that flag
				// and tells the handler at once with 0x01.
				if (mKeyBoardVisible) {
					mKeyBoardVisible = false;
					mWeakHandler.sendEmptyMessage(0x01);
				}
				mFragmentToolbar.setVisibility(View.GONE);
				mContainerInput.setVisibility(View.VISIBLE);

			} else if (!visible) {
				mIsLoading = false;
				mFragmentToolbar.setVisibility(View.VISIBLE);
				mContainerInput.setVisibility(View.GONE);
			}

			// Same measuring rule as showInputPanel: screen height minus the panel's top on
			// screen, compared with the panel's own height.
			if (visible) {
				if (mCurrentKeyboardHeight == 0) {
					int[] viewLocation = new int[4];
					mContainerInput.getLocationOnScreen(viewLocation);
					mCurrentKeyboardHeight = ScreenUtils.getScreenHeight(this) - viewLocation[1];
				}
				if (mKeyboardHeight == 0) {
					mKeyboardHeight = mContainerInput.getHeight();
				}
				if ((mKeyboardHeight != 0) && (mCurrentKeyboardHeight != 0)) {
					if (mCurrentKeyboardHeight == mKeyboardHeight) {
						mKeyBoardVisible = true;
					} else {
						if (!mIsLoading) {
							mIsLoading = visible;
						}
					}

				} else {
					if (!mIsLoading) {
						mIsLoading = visible;
					}
				}
			}
			// The container is resized only once both heights have been measured; before that,
			// only the visibility changes and the keyboard toggle below take effect.
			if ((mCurrentKeyboardHeight != 0) && (mKeyboardHeight != 0)) {
				if (visible) {
					getWindow().setSoftInputMode(32);
					if (mIOS) {
						Rect outRect = new Rect();
						getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
						int topInWindow = outRect.top;
						ViewGroup.LayoutParams params = mContainerInput.getLayoutParams();
						// Example: mWinTop 1800, visible frame top 72 and a 150 px bottom bar give
						// 1800 - 72 + 150 = 1878.
						params.height = mWinTop - topInWindow + mBottomContainer.getHeight();
					} else {
						ViewGroup.LayoutParams params = mContainerInput.getLayoutParams();
						// Inside this branch mCurrentKeyboardHeight is already non-zero, so the
						// height is the default keyboard height when the keyboard is marked
						// visible and the measured height otherwise.
						params.height = (mKeyBoardVisible) ? mKeyboardTransHeight : ((mCurrentKeyboardHeight == 0)
								? mKeyboardTransHeight : mCurrentKeyboardHeight);
					}
					mWeakHandler.sendEmptyMessageDelayed(0x00, 100);
				} else {
					if (!mIsLoading) {
						ViewGroup.LayoutParams params = mContainerInput.getLayoutParams();
						params.height = mKeyboardHeight;
						mWeakHandler.sendEmptyMessageDelayed(0x01, 50);
					}
				}
			}

			KeyboardUtil.setSoftInputVisible(getApplicationContext(), mInput, isInput);
		}

	}

	public static int setKeyboardHeight(SubjectActivity act, int currentHeight) {
		act.mKeyboardTransHeight = currentHeight;
		return act.mKeyboardTransHeight;
	}

	public static View getRefreshView(SubjectActivity act) {
		return act.mContentRefreshView;
	}

	public static void clearPhotos(SubjectActivity act) {
		act.removePhotoViews();

	}

	public static void setActiveIndex(SubjectActivity act, int loadIndex) {
		act.currentIndex = loadIndex;

	}

	public static void showSendFailed(SubjectActivity act) {
		Toast.makeText(act, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Linear search over all children but the trailing one; views with empty tags are skipped, and
	 * -1 means no match.
	 */
	private int findPhotoIndex(String tag) {
		int total = mPhotoLy.getChildCount() - 1;
		for (int i = 0; i < total; i++) {
			String viewTag = (String) mPhotoLy.getChildAt(i).getTag();
			if (!TextUtils.isEmpty(viewTag) && viewTag.equals(tag)) {
				return i;
			}
		}
		return -1;
	}

	public static void removePhoto(SubjectActivity act, String identify) {
		act.removePhotoByTag(identify);

	}

	public static boolean isPosted(SubjectActivity act) {
		return act.mPosted;
	}

	public static boolean markPosted(SubjectActivity act) {
		act.mPosted = true;
		return act.mPosted;
	}

	public static int getKeyboardHeight(SubjectActivity act) {
		return act.mKeyboardTransHeight;
	}

	/**
	 * {移除指定的图片}
	 */
	private void removePhotoByTag(String viewTag) {
		int position = findPhotoIndex(viewTag);
		if (position != -1) {
			mPhotoLy.removeViewAt(position);
		}
	}

	public static boolean isInputHidden(SubjectActivity act) {
		return act.mHideInput;
	}

	public static ProgressBar getProgressBar(SubjectActivity act) {

		return act.mProgressBar;
	}

	public static void handleBack(SubjectActivity act) {
		act.goBackOrExit();

	}

	public static String getPageUrl(SubjectActivity act) {

		return act.articleType;
	}

	public static Handler getHandler(SubjectActivity act) {
		return act.mHandler;
	}

	/**
	 * {执行返回或退出操作}
	 */
	private void goBackOrExit() {
		clearPendingData();
		// Reads the stack top before branching, so mWebViewList must hold an entry at
		// currentIndex.
		WebView mCurrentWebView = mWebViewList.get(currentIndex);
		// For the live-sport action, back always leaves the screen without walking the page
		// history.
		if ("ifeng.news.action.sport_live".equals(getIntent().getAction())) {
			exitActivity();
		} else if ((mCurrentWebView != null) && (mCurrentWebView.getVisibility() == View.VISIBLE) && mCurrentWebView.canGoBack()) {
			mCurrentWebView.goBack();
		} else if (currentIndex > 0) {
			// The popped view is detached before destroy so the container never holds a destroyed
			// WebView; the previous one is then attached full size.
			mContainer.removeView(mCurrentWebView);
			mCurrentWebView.destroy();
			mWebViewList.remove(currentIndex);
			currentIndex--;
			mContainer.addView(mWebViewList.get(currentIndex), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			if (getIntent() != null && getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false)) {
				ExtensionIntentLauncher.openNewsMasterWithArticle(this);
			} else if ("LENOVO".equalsIgnoreCase(Build.MANUFACTURER)) {
				mMainWebView.loadData("<a></a>", "text/html", "utf-8");
				mMainWebView.clearCache(true);
			}
			exitActivity();
		}
	}

	/**
	 * Changes only the composer title, hint and photo row. Type 1 is a topic post and type 2 a
	 * reply. Example: replyTarget abc gives the hint 回复abc. Other types change nothing.
	 */
	protected void updateToolbar(int type) {
		switch (type) {
		case 1:
			mPhotoLy.setVisibility(View.VISIBLE);
			mToolbarTitle.setText("参与话题");
			mInput.setHint("您可以发图或发不少于20个字的内容");
			break;
		case 2:
			mPhotoLy.setVisibility(View.GONE);
			mToolbarTitle.setText("回复");
			if (!TextUtils.isEmpty(replyTarget)) {
				mInput.setHint("回复" + replyTarget);
			} else {
				mInput.setHint("回复");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * {发送回贴}
	 */
	public void sendComment(Bundle params) {
		// The page receives uid, nickname, avatar, content, a JSON image array as a string, and
		// the five reply fields, all escaped into single-quoted arguments.
		String content = params.getString("content");
		String[] images = params.getStringArray("images");
		String mUid = UserAccountPrefs.getSharedInstance().getString("uid");
		String mName = UserAccountPrefs.getSharedInstance().getString("nickname");
		String mIcon = UserAccountPrefs.getSharedInstance().getString("thumbnails");
		String script = "javascript: try { if(typeof subject_callback=='function') { subject_callback('" + escapeJs(mUid) + "','" + escapeJs(mName) + "','"
				+ escapeJs(mIcon) + "','" + escapeJs(content) + "','" + escapeJs(toJsonArray(images)) + "','" + escapeJs(replyArgA) + "','"
				+ escapeJs(replyArgB) + "','" + escapeJs(replyArgC) + "','" + escapeJs(replyTarget) + "','" + escapeJs(replyTargetId)
				+ "'); } else { grounds.sendFailCallback();}}catch(e){console.log('callback_error');}";
		// The list must hold an entry at currentIndex; otherwise get throws before the null check
		// is reached.
		if (null != mWebViewList && null != mWebViewList.get(currentIndex)) {
			mWebViewList.get(currentIndex).loadUrl(script);
		}
		// Reply state and collected photo ids are cleared after the post is handed over, so the
		// next post starts fresh.
		mPhotoIdList = new ArrayList<String>();
		clearPendingData();
	}

	@Override
	public final void applyWebSettings(WebSettings settings) {
		super.applyWebSettings(settings);
	}

	@Override
	public final void setupWebView(WebView container) {
		super.setupWebView(container);
		// Registers the two bridges under ifeng and grounds; the scripts built in this class call
		// grounds by name, so it must stay registered on every stacked WebView.
		container.addJavascriptInterface(new SubjectActivity.JsInterface(this), "ifeng");
		addGroundsInterface(container);
		container.setWebViewClient(new SubjectWebViewClient(this, (byte) 0));
		container.setOnTouchListener(new SubjectTouchBlocker(this));
		container.setWebChromeClient(new SubjectWebChromeClient(this));
	}

	public void addGroundsInterface(WebView container) {
		container.addJavascriptInterface(new SubjectActivity.SubjectInterface(this), "grounds");
	}

	/**
	 * true cancels (reply data and photos dropped, typed text kept); false keeps photos and reply
	 * data but clears the text after a submit. Either way the composer is hidden and marked
	 * closed.
	 */
	protected void resetComposer(boolean isCancle) {
		if (isCancle) {
			clearPendingData();
			removePhotoViews();
		} else {
			mInput.setText("");
		}
		setInputVisible(false, false);
		mHideInput = true;
	}

	/**
	 * Returns false and shows a toast when there is no network, and opens the login screen
	 * (request 101) when no user is logged in or uid is missing. Otherwise it checks the content
	 * for the given type.
	 */
	protected boolean validateSubmit(int type) {
		boolean valid = false;
		if (!NetworkUtil.isConnected()) {
			// 提示连接无网络
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
		} else if ((!UserAccountPrefs.getSharedInstance().isLoggedIn()) || (UserAccountPrefs.getSharedInstance().getString("uid") == null)) {
			// 未登录，跳转登录
			Intent intent = new Intent(this, AccountLoginActivity.class);
			intent.setClass(this, AccountLoginActivity.class);
			intent.putExtra("UserCenter", false);
			overridePendingTransition(2130968584, 2130968587);
			startActivityForResult(intent, 101);
		} else {
			String content = mInput.getText().toString().trim();
			if (type == 1) {
				// 发图：无图片且内容不足20字
				if (mSendCount <= 0 && (null == mPhotoIdList || mPhotoIdList.size() <= 0) && content.length() < 20) {
					ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165592, 2131165595);
					return valid;
				}
			} else if ((type == 2) && TextUtils.isEmpty(content)) {
				// 回复内容为空
				ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165592, 2131165593);
				return valid;
			}
			valid = true;
		}
		return valid;
	}

	/**
	 * {设置底栏状态}
	 * 
	 * @param state
	 *            状态
	 */
	public void setToolbarState(int state) {
		mFragmentToolbar.setType(state);
		switch (state) {

		case 1:
			mFragmentToolbar.setVisibility(View.VISIBLE);
			mPhotoLy.setVisibility(View.VISIBLE);
			mToolbarTitle.setText("参与话题");
			mInput.setHint("您可以发图或发不少于20个字的内容");
			break;
		case 2:
			mFragmentToolbar.setVisibility(View.VISIBLE);
			mPhotoLy.setVisibility(View.GONE);
			mToolbarTitle.setText("回复");
			mInput.setHint("回复。。。");
			break;
		case 3:
			mFragmentToolbar.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * "1" shows the toolbar's extra button and "2" hides it; any other value leaves it as is.
	 */
	public final void setBottomVisible(String isVisible) {
		if ("1".equals(isVisible)) {
			mFragmentToolbar.setExtraButtonVisibility(View.VISIBLE);
		} else if ("2".equals(isVisible)) {
			mFragmentToolbar.setExtraButtonVisibility(View.GONE);
		}
	}

	public final void submitReply(int type) {
		// While an upload is counted, the composer is not reopened.
		if (mSendCount > 0) {
			Toast.makeText(this, "正在发送中", Toast.LENGTH_SHORT).show();
		} else {
			if (!NetworkUtil.isConnected()) {
				// 提示连接无网络
				ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
			} else if ((!UserAccountPrefs.getSharedInstance().isLoggedIn()) || (UserAccountPrefs.getSharedInstance().getString("uid") == null)) {
				// 未登录，跳转登录
				Intent intent = new Intent(this, AccountLoginActivity.class);
				intent.setClass(this, AccountLoginActivity.class);
				intent.putExtra("UserCenter", false);
				overridePendingTransition(2130968584, 2130968587);
				startActivityForResult(intent, 101);
			} else {
				getWindow().setSoftInputMode(18);
				updateToolbar(type);
				mUserToken = UserAccountPrefs.getSharedInstance().getString("token");
				// The stored token is joined to a fixed suffix, hashed, and hashed again. The
				// result is sent as enkey with each photo upload, so it must be set here before
				// any photo can be added.
				mDecodeToken = HashUtil.hash((mUserToken + "123456707654321").getBytes());
				mDecodeToken = HashUtil.hash(mDecodeToken.getBytes());
				mHideInput = false;
				// Opens the text panel without the keyboard-sized area.
				setInputVisible(true, false);
			}
		}

	}

	/**
	 * 监听按键拦截返回键
	 * 
	 * @param event
	 *            用户点击的按键对象
	 * @return 是否拦截事件传播
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both down and up back events are consumed, and only the up event acts, so one press
		// triggers one action.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return true;
			}
			// 处理返回按键事件
			if (mContainerInput.getVisibility() == View.VISIBLE) {
				resetInput();
				mHideInput = true;
			} else {
				// Goes through the same debounce and page check as the toolbar close action.
				onCloseRequested();
			}
			return true;
		} else {

			return super.dispatchKeyEvent(event);
		}

	}

	@Override
	public final void onItemSelected(int type) {
		submitReply(type);
	}

	protected void initViews() {

		// 旧版本系统下切换 WebView 平台通知
		try {
			// Only on SDK versions below 11 are the hidden platform-notification methods looked up
			// by reflection. They are enabled on a non-Wi-Fi connection and disabled otherwise.
			// Any failure, including a missing method, is logged in dev mode and ignored.
			if (android.os.Build.VERSION.SDK_INT < 11) {
				Method startPlatformNotificationsMethod = WebView.class.getDeclaredMethod("enablePlatformNotifications");
				Method stopPlatformNotificationsMethod = WebView.class.getDeclaredMethod("disablePlatformNotifications");
				if (NetworkUtil.isConnected() && !NetworkUtil.isWifi()) {
					if (startPlatformNotificationsMethod != null) {
						startPlatformNotificationsMethod.invoke(WebView.class);
					}
				} else {
					if (stopPlatformNotificationsMethod != null) {
						stopPlatformNotificationsMethod.invoke(WebView.class);
					}
				}
			}
		} catch (Exception e) {
			if (AppLogger.devMode) {
				AppLogger.logDebug("NoSuchMethodException", "do not have enablePlatformNotifications and  disablePlatformNotifications methods");
			}
		}
		// 进度条
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mRootLayout = (RelativeLayout) findViewById(R.id.subject);

		mMainWebView = (WebView) findViewById(R.id.main_webview);
		// Seeds the WebView stack with the main view; goBackOrExit and the bridges index this list
		// through currentIndex.
		mWebViewList = new ArrayList<WebView>();
		mWebViewList.add(mMainWebView);
		currentIndex = 0;

		mBottomContainer = (RelativeLayout) findViewById(R.id.fragment_toolbar_bottom);

		// 按屏幕高度设置默认键盘高度
		int height = ScreenUtils.getScreenHeight(this);
		// Default keyboard height in dp by screen height. Example: a 1920 px screen falls in the
		// last band and gets 430 dp, which is then converted to pixels.
		if (height < 600) {
			mKeyboardTransHeight = 300;
		} else if (height <= 854) {
			mKeyboardTransHeight = 380;
		} else if (height <= 1280) {
			mKeyboardTransHeight = 400;
		} else
			mKeyboardTransHeight = 430;

		mKeyboardTransHeight = DensityUtil.dip2px(this, mKeyboardTransHeight);

		mContainerInput = findViewById(R.id.fragment_container_input);
		mFragmentToolbar = (IfengSubjectBottom) findViewById(R.id.fragment_toolbar);
		mInput = (EditText) findViewById(R.id.sub_tip_et);
		// 正文根view
		mContentView = findViewById(R.id.main_container);
		// 键盘以上部分（范围，点击关闭键盘）
		mCancelInput = findViewById(R.id.sub_side);
		// 提交回复或话题
		mSubmit = findViewById(R.id.sub_commit);
		mPlaceholderView = findViewById(2131296506);

		mPhotoLy = (LinearLayout) findViewById(R.id.fragment_photo_ly);
		mAddPhoto = (ImageView) mPhotoLy.findViewById(R.id.photo);
		mClose = findViewById(R.id.genericFragment_close_tv);
		mContentRefreshView = findViewById(R.id.content_refresh_view);
		mBtnPhoto = (Button) findViewById(2131296604);
		mBtnCam = (Button) findViewById(R.id.camera_btn);
		mBtnGallery = (Button) findViewById(R.id.gallery_btn);
		mToolbarTitle = (TextView) findViewById(R.id.sub_title);
		mSubjectType = getIntent().getStringExtra("subjectType");
		// Fits six photo slots across the row. Example: width 1080 and a dip2px result of 90 give
		// (1080 - 90 - 75) / 6 = 152 px per side after truncation.
		mPhotoSize = (int) ((ScreenUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 30.0F) - 75) / 6.0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPhotoSize, mPhotoSize);
		mAddPhoto.setLayoutParams(params);
		// The subjectType extra picks the starting mode: reply for subject_detail, topic post for
		// subject; any other value leaves the toolbar untouched.
		if ("subject_detail".equals(mSubjectType)) {
			// 回复
			setToolbarState(2);
		} else if ("subject".equals(mSubjectType)) {
			// 发图
			setToolbarState(1);
		}

		mFragmentToolbar.setListener(this);
		mCancelInput.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mAddPhoto.setOnClickListener(this);
		mAddPhoto.setOnClickListener(this);
		mInput.setOnClickListener(this);

		mBtnPhoto.setOnClickListener(this);
		mBtnCam.setOnClickListener(this);
		mBtnGallery.setOnClickListener(this);

		mClose.setOnClickListener(this);
		mContentRefreshView.setOnClickListener(this);

		mInput.addTextChangedListener(new TextLengthLimitWatcher(this));

		setupWebView(mMainWebView);
		mMainWebView.clearCache(true);
		mMainWebView.clearHistory();
		// The cache and history are cleared before the first load, so a fresh page is fetched.
		mMainWebView.loadUrl(UrlUtil.buildUrl(pageUrl));
		// 内容的宽高监听
		Activity mActivity = this;
		View viewport = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
		// Keyboard changes are observed through layout passes of the content view, since the
		// activity gets no direct keyboard event.
		viewport.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, viewport));

	}

	/**
	 * Captures the trimmed text before resetComposer(false) clears it. Photo collection and
	 * sending then happen on ImageCollectThread, off the UI thread.
	 */
	protected void submit() {
		int type = mFragmentToolbar.getType();
		if (validateSubmit(type)) {
			Bundle args = buildContentBundle();
			ImageCollectThread worker = new ImageCollectThread(this, type, args);
			worker.start();
			resetComposer(false);

		}
	}

	protected ViewGroup createContainer() {
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup container = (ViewGroup) inflater.inflate(2130903264, null);
		return container;

	}

	protected Bundle buildContentBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("content", mInput.getText().toString().trim());
		return bundle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, except for the login request 101. That request has no
		// case below, so it ends in default.
		if ((resultCode != RESULT_CANCELED) || requestCode == 101) {
			switch (requestCode) {
			case 1:
				// 调用摄像头返回
				File tFile = MediaUtils.getInstance().getTempFile();
				if ((tFile != null) && tFile.exists()) {
					// The camera temp file gets a .jpg suffix before processing. If fixing
					// rotation reports false, the image is compressed instead.
					File image = new File(tFile.getParent(), tFile.getName() + ".jpg");
					tFile.renameTo(image);
					boolean fixed = MediaUtils.fixImageRotation(image.getAbsolutePath());
					if (!fixed) {
						MediaUtils.compressImageFile(image.getAbsolutePath());
					}
					MediaUtils.insertImageToGallery(this, image);
					// The placeholder is added before the upload so its tag can be passed to the
					// callback.
					String identifier = addPhotoView();
					uploadImage(identifier, mUserToken, mDecodeToken, image);
					mHandler.postDelayed(new SubjectLoadRunnable(this), 100);
				}
				break;
			case 2:
				// 调用相册返回
				if (data != null) {
					// The selected image is resolved to a file path; an empty result skips the
					// upload.
					String filePath = MediaUtils.queryDisplayName(this, data.getData());
					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						MediaUtils.compressImageFile(file.getAbsolutePath());
						String identifier = addPhotoView();
						uploadImage(identifier, mUserToken, mDecodeToken, file);
						mHandler.postDelayed(new SubjectRetryRunnable(this), 100);
					}
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Left empty so a back press reaching the framework does nothing; back handling lives in
	 * dispatchKeyEvent.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo:
			setInputVisible(false, true);
			break;
		case R.id.sub_commit:
			submit();
			break;
		case R.id.sub_side:
			// 取消回复
			resetInput();
			break;
		case R.id.sub_tip_et:
			hideInputPanel();
			break;
		case R.id.genericFragment_close_tv:
			setInputVisible(false, false);
			mHideInput = true;
			InputMethodUtil.toggleSoftInput(this, mInput, false);
			break;

		// Both photo sources check the limit before opening a picker.
		case R.id.gallery_btn:
			if (checkImageCount()) {
				MediaUtils.pickImage(this);
			}
			break;

		case R.id.camera_btn:
			if (checkImageCount()) {
				MediaUtils.getInstance().captureImage(this);
			}
			break;
		case 2131296604:
			hideInputPanel();
			break;
		case R.id.content_refresh_view:
			// Asks mHandler to handle the refresh view tap with message 0x02.
			mHandler.sendEmptyMessage(0x02);
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContainer = createContainer();
		setContentView(mContainer);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (null != mMainWebView) {
			// The main WebView is detached from the root layout and emptied before destroy.
			mRootLayout.removeView(mMainWebView);
			mMainWebView.removeAllViews();
			mMainWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = false;
		// Matches the menu item by its title text and reloads the URL of the WebView on top of the
		// stack.
		if (item.getTitle().equals("刷新")) {
			String url = mWebViewList.get(currentIndex).getUrl();
			mWebViewList.get(currentIndex).loadUrl(url);
			result = true;
		} else {
			result = super.onMenuItemSelected(featureId, item);
		}
		return result;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected boolean checkImageCount() {
		boolean valid = true;
		// Blocks only when more than five ids are recorded. Example: with 5 ids a sixth pick is
		// allowed, and with 6 it is refused; uploads still in progress are not counted.
		if (null != mPhotoIdList && mPhotoIdList.size() > 5) {
			Toast.makeText(this, "超过图片上传上线", Toast.LENGTH_SHORT).show();
			valid = false;
		}
		return valid;
	}

	public final void setLoading(boolean loading) {
		mIsLoading = loading;
	}

	public final int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public final void onCloseRequested() {
		long now = System.currentTimeMillis();
		if ((mLastClick == 0) || ((now - mLastClick) >= 200L)) {
			mLastClick = now;
			// When getPageFlag is true, back is handled natively. Otherwise the page's
			// backbuttonDidClick decides, and its answer comes back through grounds.getBackValue.
			if (getPageFlag()) {
				goBackOrExit();
			} else {
				clearPendingData();
				mWebViewList.get(currentIndex).loadUrl(
						"javascript:try  { if(typeof backbuttonDidClick =='function') {grounds.getBackValue(backbuttonDidClick()); }"
								+ "else {\tgrounds.getBackValue(true);} }catch(e) {" + "   console.log('back_error');}");
			}
		}

	}

	/**
	 * {清除回复数据}
	 */
	protected final void clearPendingData() {
		replyArgB = null;
		replyArgC = null;
		replyTarget = null;
		replyTargetId = null;
	}

	@Override
	public final void onSortRequested() {
		if (!NetworkUtil.isConnected()) {
			// 提示连接无网络
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
		} else {

			// Only with a network connection is the share data injected into the WebView on top of
			// the stack.
			WebView mCurrentWebView = mWebViewList.get(currentIndex);
			injectShareValues(mCurrentWebView);
		}

	}

	/**
	 * 话题页面的 JS 接口
	 */
	public static class SubjectInterface {

		public final SubjectActivity activity;

		public SubjectInterface(SubjectActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * 分发器
		 */
		@JavascriptInterface
		public void dispatch(String currentUid, String currentMobile, String currentImgUrl, String artUrl, String artTitle) {

			activity.runOnUiThread(new SubjectLoadTask(activity, currentUid, currentMobile, artUrl, artTitle, currentImgUrl));
		}

		/**
		 * 打开输入框
		 */
		@JavascriptInterface
		public void openInputView(String argA, String argB, String argC, String replyTo, String replyId) {
			// The reply fields are written from the bridge thread before the UI runnable is
			// posted, so they are already set when it runs.
			activity.replyArgA = argA;
			activity.replyArgB = argB;
			activity.replyArgC = argC;
			activity.replyTarget = replyTo;
			activity.replyTargetId = replyId;
			activity.runOnUiThread(new SubjectStateRunnable(this));
		}

		@JavascriptInterface
		public void sendFailCallback() {
			activity.runOnUiThread(new SubjectPostRunnable(this));
		}

		@JavascriptInterface
		public void showAlert(String alert, String label, String value) {
			// Only label is shown; alert and value are not used.
			Toast.makeText(activity, label, Toast.LENGTH_SHORT).show();
		}

		@JavascriptInterface
		public void getBackValue(boolean isBack) {
			// false from the page means it handled back itself, so nothing happens.
			if (isBack) {
				activity.runOnUiThread(new SubjectBackRunnable(this));

			}

		}

		@JavascriptInterface
		public void showShareButton(String str) {
			activity.runOnUiThread(new SubjectTextRunnable(this, str));
		}

		@JavascriptInterface
		public void setToolBarType(int type) {
			activity.runOnUiThread(new SubjectActionRunnable(this, type));
		}

	}

	/**
	 * 页面 JS 接口
	 */
	public static class JsInterface extends BaseWebActivity.BaseAbstractJsInterface {
		/**
		 * Bridge registered as ifeng; it adds closing, sharing and thumbnail calls to the base
		 * interface.
		 */
		public final SubjectActivity activity;

		public JsInterface(SubjectActivity activity) {
			super(activity);
			this.activity = activity;
		}

		@JavascriptInterface
		public void finishActivity() {
			// Closes with the same transition as exitActivity but without its redirect to the main
			// screen.
			activity.finish();
			activity.overridePendingTransition(2130968583, 2130968588);
		}

		/**
		 * 分发器
		 */
		@Override
		@JavascriptInterface
		public void dispatch(String currentUid, String currentMobile, String currentImgUrl, String artUrl, String artTitle) {
			activity.runOnUiThread(new SubjectLoadTask(activity, currentUid, currentMobile, artUrl, artTitle, currentImgUrl));
		}

		/**
		 * 分享
		 */
		@JavascriptInterface
		private void newShare(String shareUrl, String desc, String title, String thumbnails) {
			if (activity.shareBean != null) {
				activity.shareBean.setContent(desc);
				activity.shareBean.setShareUrl(shareUrl);
				activity.shareBean.setTitle(title);
				activity.shareArticle(activity.shareBean.getShareUrl(), activity.shareBean.getTitle(), activity.shareBean.getContent(),
						activity.shareBean.getThumbnail(), activity.shareBean.getThumbnail());

			} else {
				activity.pageUrl = shareUrl;
				activity.pageTitle = title;
				activity.pageContent = desc;
				activity.extraInfo = thumbnails;
				activity.shareArticle(activity.pageUrl, activity.pageTitle, activity.pageContent, activity.extraInfo, null);
			}

		}

		/**
		 * 回复
		 */
		@Override
		@JavascriptInterface
		public void redirect2Comments(String shareuUrl, String title, String desc, String thumnail, String print) {
			activity.runOnUiThread(new JsCommentRunnable(this, shareuUrl, title, print, thumnail, desc));

		}

		@JavascriptInterface
		public void setThumbal(String thumbUrl) {
			// 添加到下载队列
			if (TextUtils.isEmpty(thumbUrl) || "undefined".equals(thumbUrl)) {
				thumbUrl = "http://images.example/a/2014/0611/defaultNewIcon.png";
			}
			IfengNewsApp.getFileCache().addRequest(new DataRequest(thumbUrl, null, String.class, 258));

		}


		@JavascriptInterface
		public void setValues(String shareurl, String desc, String title, String thumnail, String headTitle) {

			String link = activity.pageUrl;
			String shareThumb = "http://images.example/a/2014/0611/defaultNewIcon.png";
			if (TextUtils.isEmpty(title) || "undefined".equals(title)) {
				title = TextUtils.isEmpty(headTitle) ? "晨光资讯" : headTitle;
			}
			if (TextUtils.isEmpty(desc) || "undefined".equals(desc)) {
				desc = "-来自晨光资讯";
			}

			if (!(TextUtils.isEmpty(shareurl) || "undefined".equals(shareurl))) {
				link = shareurl;
			}
			if (!(TextUtils.isEmpty(thumnail) || "undefined".equals(thumnail))) {
				shareThumb = thumnail;
			}
			newShare(link, desc, title, shareThumb);

		}

	}
}

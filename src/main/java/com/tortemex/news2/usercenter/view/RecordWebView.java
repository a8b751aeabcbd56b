/*
 * WebView that, after every scroll change, tells its ScrollTopListener whether the content is back
 * at the very top: onScrollTop when getScrollY() is 0 and onScrollAway for any other position;
 * with no listener set, scrolling reports nothing.
 */
package com.tortemex.news2.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.ScrollTopListener;

public class RecordWebView extends WebView {

	/**  滚动监听  */
	private ScrollTopListener scrollTopListener;

	public RecordWebView(final Context context) {
		super(context);
	}

	public RecordWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollTopListener getmScorllTopListener() {
		return scrollTopListener;
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int ol, final int ot) {
		super.onScrollChanged(l, t, ol, ot);
		if (scrollTopListener != null) {
			if (getScrollY() == 0) {
				scrollTopListener.onScrollTop();
			} else {
				scrollTopListener.onScrollAway();
			}
		}
	}

	/**
	 * Passing null turns reporting off, since onScrollChanged checks for it first.
	 */
	public void setmScorllTopListener(final ScrollTopListener mScorllTopListener) {
		scrollTopListener = mScorllTopListener;
	}

}

/*
 * Watches the layout of anchorView to learn how much of the root view is covered, using the first
 * measurement as a baseline. When a later layout gives a different covered height, it marks the
 * activity posted, stores the window top, raises the keyboard height if needed, and unregisters
 * itself.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tortemex.news2.activity.SubjectActivity;

/**
 * Measures the soft keyboard height on the first layout change, then stops
 * listening.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private int previousHeight;
	final SubjectActivity activity;
	final View anchorView;

	public KeyboardLayoutListener(SubjectActivity activity, View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
		previousHeight = -1;
	}

	@Override
	public final void onGlobalLayout() {
		if (!SubjectActivity.isPosted(activity)) {
			Rect r = new Rect();
			anchorView.getWindowVisibleDisplayFrame(r);
			// The covered height is the root height minus the visible frame height; a 1920 root
			// with a visible frame from 0 to 1200 gives 720.
			int currentHeight = anchorView.getRootView().getHeight()
					- (r.bottom - r.top);
			if (previousHeight == -1) {
				previousHeight = currentHeight;
			} else {
				if (previousHeight != currentHeight) {
					SubjectActivity.markPosted(activity);
					Rect frame = new Rect();
					activity.getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(frame);
					int statusBarHeight = frame.top;
					SubjectActivity.setWindowTop(activity, currentHeight);
					// previousHeight is reused to hold the derived keyboard height: covered
					// height, minus the status bar top, plus the input container height. It is
					// stored only when larger than the current keyboard height.
					previousHeight = currentHeight - statusBarHeight
							+ activity.mContainerInput.getHeight();
					if (previousHeight > SubjectActivity.getKeyboardHeight(activity)) {
						SubjectActivity.setKeyboardHeight(activity, previousHeight);
					}
					// removeGlobalOnLayoutListener was superseded at API 16, so the older call is
					// used only below that level.
					if (Build.VERSION.SDK_INT >= 16) {
						anchorView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					} else {
						anchorView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				}
			}
		}
	}
}

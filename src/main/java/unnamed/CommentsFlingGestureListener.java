/*
 * Treats a rightward fling on the comments screen as a back press.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsFlingGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	public CommentsFlingGestureListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		if ((paramMotionEvent1 == null) || (paramMotionEvent2 == null))
			return false;
		float f = Math.abs(paramFloat2);
		// Back fires when the finger moves right by over 50 px and by over 20 px more than its
		// vertical travel, or when X velocity exceeds 1500 and beats the absolute Y velocity by
		// over 500; e.g. a 30 px move at 2000 vs 100 px/s still counts.
		if ((paramMotionEvent1.getX() - paramMotionEvent2.getX() >= -50.0F)
				|| (paramMotionEvent1.getX() - paramMotionEvent2.getX() >= -Math
						.abs(paramMotionEvent1.getY() - paramMotionEvent2.getY())
						- 20.0F)) {
			if (!(paramFloat1 > 1500.0F) || !(paramFloat1 > f + 500.0F))
				return false;
		}
		this.activity.onBackPressed();
		return true;
	}

	final CommentsActivity activity;
}

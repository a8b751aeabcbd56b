/*
 * Tracks the slide screen's summary expand animation. The animating flag is raised at start and
 * cleared at end, and at end the body is fixed in its expanded layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SlideActivity;

/**
* <!--滑动动画的展开-->
*/
public final class ExpandAnimationListener implements Animation.AnimationListener {

	final SlideActivity activity;
	public ExpandAnimationListener(SlideActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SlideActivity.setAnimating(activity, false);

                        activity.expandTip.setVisibility(View.GONE);
                        activity.expandBackground.setBackgroundResource(R.drawable.expandable_text_arrow);
                        // WRAP_CONTENT keeps the body at its content size once the animation is
                        // cleared. The new height takes effect only through the setLayoutParams
                        // call below.
                        activity.bodyParams.height = LayoutParams.WRAP_CONTENT;
                        activity.expandableBody.clearAnimation();

                        // The summary is limited to four lines.
                        activity.summaryText.setMaxLines(4);
                        activity.expandableBody.setLayoutParams(activity.bodyParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		SlideActivity.setAnimating(activity, true);

	}

}

/*
 * Animation listener that MasterHandler attaches to the loading view's scale animation. When the
 * animation ends, the activity's loading view is made invisible; start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

final class MasterAnimationListener implements Animation.AnimationListener {

    final NewsMasterFragmentActivity activity;
    final MasterHandler handler;


    MasterAnimationListener(MasterHandler handler, NewsMasterFragmentActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        NewsMasterFragmentActivity.getLoadingView(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

}

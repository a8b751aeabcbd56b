/*
 * Runs the recommend fragment's delayed UI steps on the given looper and skips every message once
 * the fragment has no activity. Message 100 starts the tip's exit animation and queues message 300
 * after 300 ms, which hides the tip. Message 200 loads from the network unless an online load is
 * forced. Message 400 clears the loading flag set by the refresh click listeners, and message 500
 * triggers a pull-down refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class RecommendHandler extends Handler {
    final RecommendChannelFragment fragment;

    public RecommendHandler(final RecommendChannelFragment fragment, final Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (fragment.getActivity() != null) {
            switch (msg.what) {
                case 100:
                    // The click listener is removed before the exit animation so the fading tip no
                    // longer reacts to taps.
                    RecommendChannelFragment.getTipView(fragment).setOnClickListener(null);
                    Animation exitAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.guide_exit);
                    RecommendChannelFragment.getTipView(fragment).startAnimation(exitAnimation);
                    sendEmptyMessageDelayed(300, 300);
                    break;
                case 200:
                    if (!RecommendChannelFragment.isMustLoadOnline(fragment)) {
                        RecommendChannelFragment.loadFromNetwork(fragment);
                    }
                    break;
                case 300:
                    RecommendChannelFragment.getTipView(fragment).setOnClickListener(null);
                    RecommendChannelFragment.getTipView(fragment).setVisibility(View.GONE);
                    break;
                case 400:
                    RecommendChannelFragment.setLoading(fragment, false);
                    break;
                case 500:
                    fragment.pullDownRefresh(false);
                    break;
            }
        }
    }
}

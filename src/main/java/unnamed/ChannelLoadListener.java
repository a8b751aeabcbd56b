/*
 * Shows the recommend channel's tip after a load succeeds, with text that reports how many
 * recommended document ids came back. With new items the tip stays 10 seconds and taps go to the
 * fragment's scroll handler. With none it stays 10 minutes, ignores taps, and the list's refresh
 * time is updated. Either way, hiding is scheduled by posting message 100 to the fragment's
 * handler. Failure and completion are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.fragment.RecommendChannelFragment;

import java.util.ArrayList;

public final class ChannelLoadListener implements PageListener2<ChannelListUnit> {
    final RecommendChannelFragment fragment;

    public ChannelLoadListener(final RecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final DataRequest<?, ?, ChannelListUnit> request) {
        // Skip when the fragment is detached, since getString and loading the animation need an
        // activity.
        if (fragment.getActivity() == null) {
            return;
        }
        final ArrayList<String> refreshIdList = request.getData().getRecommendDocumentIds();
        // A null id list counts as zero and takes the no-new-items branch.
        final int count = refreshIdList == null ? 0 : refreshIdList.size();

        RecommendChannelFragment.getTipView(fragment).setVisibility(View.VISIBLE);
        final long showTime;
        if (count > 0) {
            showTime = 10000;
            RecommendChannelFragment.getTipView(fragment).setOnClickListener(RecommendChannelFragment.getScrollHandler(fragment));
            RecommendChannelFragment.getTipText(fragment).setText(fragment.getString(R.string.recommend_tip_prefix) + count + fragment.getString(R.string.recommend_tip_suffix));
        } else {
            showTime = 600000;
            RecommendChannelFragment.getTipView(fragment).setOnClickListener(null);
            RecommendChannelFragment.getTipText(fragment).setText(fragment.getString(R.string.recommend_no_tip));
            RecommendChannelFragment.getChannelList(fragment).setRefreshTime(ApiUrls.getRefreshTime());
            RecommendChannelFragment.getTipView(fragment).setOnClickListener(null);
        }
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "loadCount:" + count);
        }
        Animation enterAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.guide_enter);
        RecommendChannelFragment.getTipView(fragment).startAnimation(enterAnimation);
        // Message 100 makes RecommendHandler start the exit animation; for example, with count 3
        // it arrives after 10000 ms.
        RecommendChannelFragment.getHandler(fragment).sendEmptyMessageDelayed(100, showTime);
    }

    @Override
    public void onFailure(final DataRequest<?, ?, ChannelListUnit> request) {

    }

    @Override
    public void onComplete(final DataRequest<?, ?, ChannelListUnit> request) {

    }
}

/*
 * Handles the main activity's messages while holding the activity only through a weak reference,
 * so queued messages do not keep it alive. Once the activity is gone, every message is dropped.
 * Message 0 resets the back-press state. Message 100 records a channel page view and requests that
 * channel's exposure ads. Message 102 starts the loading view's scale animation, whose listener
 * then hides the view; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 *  活动消息处理程序，用于重置返回键状态、发送频道统计以及加载视图的动画显示。
 * 
 */
public final class MasterHandler extends Handler {
    
    private final WeakReference<NewsMasterFragmentActivity> activityRef;

    public MasterHandler(NewsMasterFragmentActivity mActivity) {
        activityRef = new WeakReference<NewsMasterFragmentActivity>(mActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        NewsMasterFragmentActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 0: {
                    NewsMasterFragmentActivity.resetBackPressed(activity);
                }
                break;

                case 100: {// 发送频道的页面统计及广告曝光
                    StringBuffer sb = new StringBuffer();
                    // msg.obj is the channel id, which also keys ApiUrls.adPositions.
                    sb.append("id=").append(msg.obj);
                    // A pending tag id goes out with only one page record and is then cleared,
                    // giving for example "id=x$tag=y$type=ch".
                    if (!TextUtils.isEmpty(NewsMasterFragmentActivity.getPendingTagId())) {
                        sb.append("$tag=").append(NewsMasterFragmentActivity.getPendingTagId());
                        NewsMasterFragmentActivity.clearPendingTagId();
                    }
                    sb.append("$type=ch");

                    StatisticUtil.record(StatisticRecordAction.page, sb.toString());

                    String adPositionText = null;
                    if (null != ApiUrls.adPositions.get(msg.obj)) {
                        adPositionText = ApiUrls.adPositions.get(msg.obj).getText();
                    }

                    // Ads are requested only when the channel has a non-empty ad position text.
                    if (!TextUtils.isEmpty(adPositionText)) {
                        // Stays -1 when the position has no conditions, so the callback then
                        // accepts only ads whose index is absent or -1.
                        int adIndex = -1;
                        if (null != ApiUrls.adPositions.get(msg.obj).getAdConditions()) {
                            adIndex = ApiUrls.adPositions.get(msg.obj).getAdConditions().getIndex();
                        }

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("select", "adPosition");
                        params.put("position", adPositionText);

                        AdCallback callback = new AdExposureCallback(this, adIndex);
                        AdHelper.requestAds(params, callback);
                    }
                }
                break;

                case 102: {// 加载视图的动画处理
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.guide_scale);
                    animation.setAnimationListener(new MasterAnimationListener(this, activity));
                    NewsMasterFragmentActivity.getLoadingView(activity).startAnimation(animation);
                }
                break;

                default:
                    break;
            }
        }
    }
}

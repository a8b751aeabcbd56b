/*
 * Receives the result of the beauty item detail request and passes it into BeautyDetailAcitivty.
 * On success it stores the returned item on the activity and redraws the detail only when that
 * stored item is non-null. On failure it shows the retry view, which BeautyRetryListener answers
 * by loading again. Nothing runs once the activity is finishing.
 */
package unnamed;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.channel.entity.BeautyDetailBean;

public final class BeautyDetailLoadCallback implements PageListener2<BeautyDetailBean> {

    final BeautyDetailAcitivty activity;

    public BeautyDetailLoadCallback(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, BeautyDetailBean> request) {
        if (!activity.isFinishing()) {
            if (request.getResult() != null) {
                BeautyDetailAcitivty.setBeautyItem(activity,request.getResult().getBeautyBean());
                // getBeautyBean can yield null, so the stored value is read back before
                // refreshDetail is called.
                if (BeautyDetailAcitivty.getBeautyItem(activity) != null) {
                    BeautyDetailAcitivty.refreshDetail(activity);
                }
            }
        }
    }
    @Override
    public final void onFailure(DataRequest<?, ?, BeautyDetailBean> request) {
        if (!activity.isFinishing() && BeautyDetailAcitivty.getLoadableWrapper(activity) != null) {
            BeautyDetailAcitivty.getLoadableWrapper(activity).showRetryView();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, BeautyDetailBean> request) {
    }
}

/*
 * Receives the province-list request for ProvinceSwitchActivity and redraws the list when it ends.
 * A non-null result has its recommended provinces passed through prepareRecommendList. A non-empty
 * list is then copied into the activity's recommend list, while an empty or null one sets a
 * long-press hint on the adapter instead. A failure redraws with whatever the activity already
 * holds.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.ProvinceSwitchActivity;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.ProvinceList;

import java.util.List;

/**
 * 地区加载回调
 * ProvinceSwitchActivity
 *
 */
public final class ProvinceListLoadCallback implements PageListener2<ProvinceList<IfengProvince>> {

    /**
     * 外部页面引用
     */
    final ProvinceSwitchActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public ProvinceListLoadCallback(ProvinceSwitchActivity activity) {
        this.activity = activity;
    }


    /** 覆写方法，地区加载成功 */
    @Override
    public final void onSuccess(DataRequest<?, ?, ProvinceList<IfengProvince>> request) {
        ProvinceList<IfengProvince> result = request.getResult();
        // A null result returns without calling refreshProvinceList, so the list on screen stays
        // as it was.
        if (null != result) {
            List<IfengProvince> list = result.getRecommend();
            ProvinceSwitchActivity.prepareRecommendList(list);
            if (null == list || list.isEmpty()) {
                ProvinceSwitchActivity.getAdapter(activity).setHintRes(R.string.please_long_click);
                ProvinceSwitchActivity.refreshProvinceList(activity);
            } else {
                // Clearing and then refilling keeps the same list object the activity holds and
                // replaces its earlier entries instead of appending to them.
                ProvinceSwitchActivity.getRecommendList(activity).clear();
                ProvinceSwitchActivity.getRecommendList(activity).addAll(list);
                ProvinceSwitchActivity.refreshProvinceList(activity);
            }
        }
    }


    /** 覆写方法，地区加载失败 */
    @Override
    public final void onFailure(DataRequest<?, ?, ProvinceList<IfengProvince>> request) {
        ProvinceSwitchActivity.refreshProvinceList(activity);
    }


    @Override
    public final void onComplete(DataRequest<?, ?, ProvinceList<IfengProvince>> request) {
    }


}

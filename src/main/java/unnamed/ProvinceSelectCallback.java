/*
 * Reacts to choices made in the province search UI. A reset clears the search. A picked province
 * becomes current and closes the activity. A keyword is looked up in the loaded province list
 * before the activity closes.
 */
package unnamed;

import com.tortemex.news2.activity.ProvinceSwitchActivity;
import com.tortemex.news2.bean.IfengProvince;

/**
 * 事件回调
 * ProvinceSwitchActivity
 *
 */
public final class ProvinceSelectCallback implements SelectListener {

    /**
     * 外部页面引用
     */
    final ProvinceSwitchActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public ProvinceSelectCallback(ProvinceSwitchActivity activity) {
        this.activity = activity;
    }


    /** 必须覆写方法，重置 */
    @Override
    public final void onReset() {
        ProvinceSwitchActivity.resetSearch(activity);
    }


    /** 必须覆写方法，处理列表加载地域选中 */
    @Override
    public final void onProvinceSelected(IfengProvince province) {
        ProvinceSwitchActivity.setCurrentProvince(activity, province);
        ProvinceSwitchActivity.onProvinceChanged(activity);
        activity.finish();
    }


    /** 必须覆写方法，处理搜索词选中 */
    @Override
    public final void onKeywordSelected(String word) {
        // 与当前地域不同时切换地域
        if (!word.equals(ProvinceSwitchActivity.getCurrentProvinceName(activity))) {
            // A keyword equal to the current province name skips this lookup. The word must not be
            // null, because equals is called on it. When indexOf returns -1, the current province
            // is kept.
            int location = ProvinceSwitchActivity.getProvinceList(activity).indexOf(word);
            if (-1 != location) {
                IfengProvince province = ProvinceSwitchActivity.getProvinceList(activity).get(location);
                ProvinceSwitchActivity.setCurrentProvince(activity, province);
                ProvinceSwitchActivity.onProvinceChanged(activity);
            }
        }
        // The activity finishes on every path, whether or not the province changed.
        activity.finish();
    }


}

/*
 * Handles taps on the province list. A tap on a real province row makes that province current,
 * notifies the activity and closes it. A tap on the loading row retries loading, but only when the
 * device is online and no provinces are loaded.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.activity.ProvinceSwitchActivity;
import com.tortemex.news2.bean.IfengProvince;

/**
 * 列表点击事件
 * ProvinceSwitchActivity
 *
 */
public final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 外部页面引用
     */
    final ProvinceSwitchActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public ProvinceItemClickListener(ProvinceSwitchActivity activity) {
        this.activity = activity;
    }


    /** 覆写方法，处理列表加载地域选中 */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading view and positions rejected by ProvinceAdapter.isListItemPosition never
        // reach getProvince. A tap that passes neither branch, such as the loading view while
        // offline, does nothing.
        if (view != ProvinceSwitchActivity.getLoadingView(activity)
                && ProvinceAdapter.isListItemPosition(position)) {
            IfengProvince province = ProvinceSwitchActivity.getAdapter(activity).getProvince(position);
            ProvinceSwitchActivity.setCurrentProvince(activity, province);
            ProvinceSwitchActivity.onProvinceChanged(activity);
            activity.finish();
        } else if (ProvinceSwitchActivity.getLoadingView(activity) == view && NetworkState.isConnected()
                && ProvinceSwitchActivity.getProvinceList(activity).isEmpty()) {
            ProvinceSwitchActivity.loadProvinces(activity);
        }
    }


}

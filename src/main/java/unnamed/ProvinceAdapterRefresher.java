/*
 * Runnable that tells the province activity's adapter to redraw its rows, doing nothing when no
 * adapter exists.
 */
package unnamed;

import com.tortemex.news2.activity.ProvinceSwitchActivity;

/**
 * 刷新列表
 * ProvinceSwitchActivity
 *
 */
public final class ProvinceAdapterRefresher implements Runnable {

    /**
     * 外部页面引用
     */
    final ProvinceSwitchActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public ProvinceAdapterRefresher(ProvinceSwitchActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // The null check lets this be posted at any time, including before an adapter has been
        // set.
        if (null != ProvinceSwitchActivity.getAdapter(activity)) {
            ProvinceSwitchActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }


}

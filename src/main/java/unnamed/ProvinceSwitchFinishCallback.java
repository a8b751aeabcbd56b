/*
 * Closes the province switch activity on back and replaces the default exit animation with a
 * slide-left-out and fade-out pair.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.ProvinceSwitchActivity;

/**
 * 关闭逻辑
 * ProvinceSwitchActivity
 *
 */
public final class ProvinceSwitchFinishCallback implements ActivityFinisher {

    /**
     * 外部页面引用
     */
    final ProvinceSwitchActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public ProvinceSwitchFinishCallback(ProvinceSwitchActivity activity) {
        this.activity = activity;
    }


    /** 覆写方法 */
    @Override
    public final void onBack() {
        activity.finish();
        // This call must come right after finish() so the transition applies to this activity's
        // exit.
        activity.overridePendingTransition(R.anim.push_left_out, R.anim.alpha_out);
    }


}

/*
 * Click handler for the last guide image: it starts NewsMasterFragmentActivity from the fragment's
 * host, replaces the transition animation, and finishes the host so the guide screen is closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

/**
 * @Description: 产品介绍,点击开始,进入主页面.
 */
final class ReturnToMasterClickListener implements View.OnClickListener {
    final BannerPageFragment fragment;
    private ReturnToMasterClickListener(final BannerPageFragment bannerPageFragment) {
        this.fragment = bannerPageFragment;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    ReturnToMasterClickListener(BannerPageFragment bannerPageFragment, byte unused) {
        this(bannerPageFragment);
    }

    @Override
    public final void onClick(View view) {
    	//启动主界面
        Intent i = new Intent();
        i.setClass(fragment.d(), NewsMasterFragmentActivity.class);
        this.fragment.startActivity(i);
        //覆盖掉原layout中的切换动画
        fragment.d().overridePendingTransition(R.anim.wireless_navigation_exit_right, R.anim.wireless_navigation_enter_left);
        //关闭当前activity
        this.fragment.d().finish();
    }
}

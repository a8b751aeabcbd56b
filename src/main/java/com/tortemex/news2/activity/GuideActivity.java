/*
 * Shows the first-run guide: a pager of guide pages fed by GuidePagerAdapter over the activity's
 * fragment manager, plus a splash image that fades in with the guide_fade animation. The pager and
 * adapter are held in static fields. onDestroy releases the adapter, detaches the pager and
 * removes every fragment before the parent is destroyed. Other classes reach the skip button
 * through the static getSkipButton.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.NewsMasterViewPager;
import com.jaltavia.app.BaseFragmentActivity;

import java.util.List;

import unnamed.FragmentManager;
import unnamed.FragmentTransactionHelper;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

public class GuideActivity extends BaseFragmentActivity {
    /**
     * Static, so the pager and adapter are shared by all instances; onDestroy detaches the adapter
     * and nulls it.
     */
    private static NewsMasterViewPager viewPager = null;
    private static GuidePagerAdapter pagerAdapter;
    private ImageView splashImage = null;
    private ImageButton skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (NewsMasterViewPager) findViewById(R.id.viewpager);
        splashImage = (ImageView) findViewById(R.id.guide_splash);
        skipButton = (ImageButton) findViewById(R.id.guide_skip_btn);

        pagerAdapter = new GuidePagerAdapter(this,
                this.fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this, (byte) 0));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.guide_fade);
        // Fill-after keeps the image at the animation's end state instead of snapping back.
        anim.setFillAfter(true);
        splashImage.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        // The adapter is released and unhooked from the pager before its fragments are removed,
        // all before super.onDestroy.
        pagerAdapter.release(null);
        pagerAdapter = null;
        viewPager.removeAllViews();
        viewPager.setAdapter(null);

        GuideActivity.this.remoeAllFragment();

        super.onDestroy();
    }

    public static ImageButton getSkipButton(GuideActivity a) {
        return a.skipButton;
    }

    private void remoeAllFragment() {
        FragmentManager manager = this.fragmentManager;
        FragmentTransactionHelper fragmentTransition = manager
                .beginTransaction();

        List<Fragment> fragments = manager.getFragments();

        // Null entries in the fragment list are skipped. All removals go into one transaction that
        // is committed once.
        for (Fragment fragment : fragments) {
            if (fragment != null)
                fragmentTransition.remove(fragment);
        }
        fragmentTransition.commit();
    }
}

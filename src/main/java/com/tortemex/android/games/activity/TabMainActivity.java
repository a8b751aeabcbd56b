package com.tortemex.android.games.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.news2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.FinishOnClickListener;
import unnamed.FragmentManager;
import unnamed.FragmentTabPagerAdapter;
import unnamed.GameCategoryFragment;
import unnamed.GiftFragment;
import unnamed.PageChangeListener;
import unnamed.PopularizeFragment;

/**
 * The games centre: three pages (recommended games, categories, gifts) under a row of tabs. The
 * games the pages load are kept once per game id in getGameMap(), so every page shows the same
 * game object and its download state.
 */
public class TabMainActivity extends FragmentActivity implements PageChangeListener {

    private final Map<String, GameDetail> gameMap = new HashMap<String, GameDetail>();
    private final ArrayList<BaseFragment2> fragments = new ArrayList<BaseFragment2>();
    private TextView[] tabs;
    private ViewPager pager;

    public Map<String, GameDetail> getGameMap() {
        return gameMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_layout_tab_main);
        findViewById(R.id.games_back).setOnClickListener(new FinishOnClickListener(this));
        fragments.add(new PopularizeFragment());
        fragments.add(new GameCategoryFragment());
        fragments.add(new GiftFragment());
        tabs = new TextView[] {(TextView) findViewById(R.id.games_tab0), (TextView) findViewById(R.id.games_tab1),
                (TextView) findViewById(R.id.games_tab2)};
        pager = (ViewPager) findViewById(R.id.games_pager);
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentTabPagerAdapter(new FragmentManager(getSupportFragmentManager()), fragments));
        pager.setOnPageChangeListener(this);
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        onPageChanged(0);
    }

    @Override
    public void onPageChanged(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            tabs[i].setSelected(i == position);
            fragments.get(i).setUserVisible(i == position);
        }
    }
}

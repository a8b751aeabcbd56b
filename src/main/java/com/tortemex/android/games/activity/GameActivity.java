package com.tortemex.android.games.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tortemex.android.games.bean.GameCategory;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.news2.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityCloseListener;
import unnamed.GameListFragment;

/** The games of one category (the "GamesCategory" extra), in a GameListFragment. */
public class GameActivity extends FragmentActivity {

    private final Map<String, GameDetail> gameMap = new HashMap<String, GameDetail>();

    public Map<String, GameDetail> getGameMap() {
        return gameMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_layout_game_list);
        findViewById(R.id.games_back).setOnClickListener(new ActivityCloseListener(this));
        GameCategory category = getIntent().getParcelableExtra("GamesCategory");
        if (category != null) {
            ((TextView) findViewById(R.id.games_title)).setText(category.name);
        }
        if (savedInstanceState == null) {
            GameListFragment fragment = new GameListFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("GamesCategory", category);
            fragment.setArguments(arguments);
            fragment.setUserVisible(true);
            getSupportFragmentManager().beginTransaction().add(R.id.games_content, fragment).commit();
        }
    }
}

/*
 * Builds a fixed grid of nine game categories. Parallel arrays of ids, names and drawable
 * resources are matched by index and turned into GameCategory objects whose list URL ends in the
 * category id. The grid's click listener then opens the chosen category.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.GameCategory;

public final class GameCategoryFragment extends BaseFragment2 {

	/**
	 * Ids and names are matched to resIds by index, so all three arrays must stay in the same
	 * order and have at least the length of resIds, which drives the loop.
	 */
	private final String[] categoryIds = { "0", "6", "3", "4", "2", "5", "8", "7", "9" };

	private final String[] categoryNames = { "网络游戏", "角色扮演", "棋牌游戏", "体育竞技", "休闲益智", "飞行射击", "策略塔防", "动作冒险", "经营养成" };

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		FragmentActivity activity = this.activity;
		View root = inflater.inflate(ResourceIdUtils.getLayoutId(activity, "games_layout_tab_main_grid_view_options"), container, false);
		int[] resIds = {
				ResourceIdUtils.getDrawableId(activity, "games_pic_online"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_role"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_chess_and_card"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_sports"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_casual_puzzle"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_flight_shooting"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_jelly_deffense"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_action_adventure"),
				ResourceIdUtils.getDrawableId(activity, "games_pic_manage_nurturance") };
		GameCategory[] categories = new GameCategory[resIds.length];
		for (int i = 0, len = categories.length; i < len; i++) {
			GameCategory category = new GameCategory();
			category.iconResId = resIds[i];
			category.id = categoryIds[i];
			category.name = categoryNames[i];
			// Each URL ends with the category id as its t parameter; for example, id "6" gives
			// "...?t=6". GameListFragment later appends the page number to it.
			category.url = "http://games.example/dldversion/acquires?t=" + categoryIds[i];
			categories[i] = category;
		}
		GridView categoryGrid = (GridView) root.findViewById(ResourceIdUtils.getViewId(activity, "gridView"));
		// The adapter needs the host to be a TabMainActivity; any other host makes this cast throw
		// ClassCastException.
		GameCategoryAdapter adapter = new GameCategoryAdapter((TabMainActivity) activity, categories);
		categoryGrid.setAdapter(adapter);
		categoryGrid.setOnItemClickListener(new CategoryClickListener(this));
		return root;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

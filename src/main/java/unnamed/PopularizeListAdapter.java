/*
 * Drives the outer list of game sections, where each row shows a label, an optional "more" link
 * and a grid of that section's games. setSections keeps sections and popularizeAdapters in the
 * same order, one GamePopularizeAdapter per section, and getView pairs them by position.
 * refreshAdapters redraws every grid without rebuilding rows. buildSectionIdMap walks the same
 * adapters to index the items by game.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.GamePopularize;
import com.tortemex.android.games.bean.GamesSection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PopularizeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GamesSection> sections = new ArrayList<GamesSection>();
    /**
     * Index i serves the grid of section i, and getView depends on both lists lining up.
     */
    private List<GamePopularizeAdapter> popularizeAdapters = new ArrayList<GamePopularizeAdapter>();
    TabMainActivity activity;
    private PopularizeFragment host;

    public PopularizeListAdapter(TabMainActivity activity, PopularizeFragment host) {
        this.activity = activity;
        this.host = host;
        inflater = LayoutInflater.from(activity);
        setSections(null);
    }

    /**
     * Groups the popularize ids of all sections by their game id.
     */
    public SparseArray<Set<Integer>> buildSectionIdMap() {
        // For example, items (game 7, id 1), (game 7, id 2) and (game 9, id 3) give {7: {1, 2}, 9:
        // {3}}.
        SparseArray<Set<Integer>> sparseArray = new SparseArray<Set<Integer>>();
        Set<Integer> ids = new HashSet<Integer>();
        for (GamePopularizeAdapter adapter : popularizeAdapters) {
            for (GamePopularize popularize : adapter.popularizes) {
                // The spare set ids is passed as the default, so a game seen for the first time
                // gets it back. The identity check then stores that set under the game and starts
                // a fresh spare. Later items of the same game add to the stored set.
                Set<Integer> children = sparseArray.get(Integer.valueOf(popularize.detail.id), ids);
                children.add(popularize.id);
                if (children == ids) {
                    sparseArray.put(Integer.valueOf(popularize.detail.id), children);
                    ids = new HashSet<Integer>();
                }
            }
        }
        return sparseArray;
    }

    public void setSections(List<GamesSection> sections) {
        // The section list is always replaced. With a null argument, though, the adapters are left
        // as they are and no change is announced; this is the constructor's path to an empty list.
        this.sections = new ArrayList<GamesSection>();
        try {
            if (sections != null) {
                this.sections.addAll(sections);
                popularizeAdapters.clear();
                for (GamesSection section : sections) {
                    GamePopularizeAdapter adapter = new GamePopularizeAdapter(activity, host, section.items);
                    popularizeAdapters.add(adapter);
                }
                notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    public void refreshAdapters() {
        for (GamePopularizeAdapter adapter : popularizeAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(ResourceIdUtils.getLayoutId(activity, "games_layout_popularize_list_view_option"), null);
        }
        PopularizeListViewHolder holder = (PopularizeListViewHolder) view.getTag();
        if (holder == null) {
            holder = new PopularizeListViewHolder(this);
            holder.labelView = (TextView) view.findViewById(ResourceIdUtils.getViewId(activity, "label"));
            holder.moreView = (TextView) view.findViewById(ResourceIdUtils.getViewId(activity, "more"));
            holder.gridView = (GridView) view.findViewById(ResourceIdUtils.getViewId(activity, "gridView"));
            view.setTag(holder);
        }

        GamesSection section = (GamesSection) getItem(position);
        // GONE hides the "more" link without keeping its space when the section has no more value.
        int moreViewVisible = TextUtils.isEmpty(section.more) ? (View.GONE) : (View.VISIBLE);

        holder.labelView.setText(section.label);
        holder.moreView.setVisibility(moreViewVisible);
        holder.moreView.setOnClickListener(new SectionMoreClickListener(this, section));
        // The section's prebuilt grid adapter is reattached on each call, so a recycled row's grid
        // shows this section's games.
        holder.gridView.setAdapter(popularizeAdapters.get(position));
        holder.gridView.setOnItemClickListener(new PopularizeItemClickListener(this));

        return view;
    }
}

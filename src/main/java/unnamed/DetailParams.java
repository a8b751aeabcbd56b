/*
 * Immutable holder of three strings passed around with a detail activity. ResultUiListener uses
 * first as the name of the script function to call.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailParams {
    final DetailActivity activity;
    public final String first;
    public final String second;
    public final String third;

    public DetailParams(DetailActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

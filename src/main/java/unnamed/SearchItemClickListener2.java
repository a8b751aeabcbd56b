package unnamed;

/**
 * The search screens, told when a found subscription is tapped.
 */
public interface SearchItemClickListener2 {

    void onSearchItemClick(SearchListItem item);
}

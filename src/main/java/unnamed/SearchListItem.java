package unnamed;

/**
 * A search result row that can be tapped on its own (a found subscription).
 */
public interface SearchListItem {
}

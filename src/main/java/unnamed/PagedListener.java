package unnamed;

/**
 * A paged screen: PagedLoader asks it for the pages to load.
 */
public interface PagedListener<Result> extends PageLoader<Result> {
}

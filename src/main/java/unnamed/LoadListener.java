package unnamed;

/**
 * The PageListener2 callbacks under the name the list screens implement.
 */
public interface LoadListener<Result> extends PageListener2<Result> {
}

package unnamed;

/**
 * What a user head view reports to its owner; the head view only keeps it.
 */
public interface HeadCallback {
}

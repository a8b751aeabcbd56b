package unnamed;

/**
 * Told which view of the sliding menu has come to rest: 0 the menu on the left, 1 the content.
 */
public interface OnScrolledListener {

    void onViewSelected(int index);
}

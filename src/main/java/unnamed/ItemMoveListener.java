package unnamed;

/**
 * A drop listener that takes the move of a row as onItemMove(from, to).
 */
public interface ItemMoveListener extends DropListener {

    void onItemMove(int from, int to);

    @Override
    default void drop(int from, int to) {
        onItemMove(from, to);
    }
}

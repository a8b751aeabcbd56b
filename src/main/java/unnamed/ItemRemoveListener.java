package unnamed;

/**
 * A remove listener that takes the removal of a row as onItemRemove(position).
 */
public interface ItemRemoveListener extends RemoveListener {

    void onItemRemove(int position);

    @Override
    default void remove(int position) {
        onItemRemove(position);
    }
}

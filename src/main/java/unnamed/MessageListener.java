package unnamed;

/**
 * Told the new data a message or user-info manager has loaded (for instance the unread count).
 */
public interface MessageListener {

    void onMessage(Object msg);

    /**
     * How the managers hand their data on; it arrives in onMessage.
     */
    default void onDataChanged(Object data) {
        onMessage(data);
    }
}

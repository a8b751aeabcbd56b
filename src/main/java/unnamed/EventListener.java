package unnamed;

/**
 * Receives the events of a DataClient.
 */
public interface EventListener {

    void handleEvent(IEvent event);
}

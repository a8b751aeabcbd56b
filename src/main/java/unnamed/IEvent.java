package unnamed;

/**
 * An event of the push connection: 0 data received, 1 connected, 2 connection broken.
 */
public interface IEvent {

    int getType();
}

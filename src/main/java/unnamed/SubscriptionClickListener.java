package unnamed;

/**
 * Told by the channel grid (SubscriptionGridView) that a long press started editing, or that a
 * channel is being opened, so the screen can close its guide popup first.
 */
public interface SubscriptionClickListener {

    void onEnterEditMode();

    void onDismissGuide();
}

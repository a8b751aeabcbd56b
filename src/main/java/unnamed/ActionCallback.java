package unnamed;

/**
 * One action a player hands back to the screen that holds it (for example: the video closed or
 * failed, show the page header again).
 */
public interface ActionCallback {
    void onAction();
}

package unnamed;

/**
 * Given to IfengTop; its back button calls onBack so the screen can close itself with its own
 * exit animation.
 */
public interface ActivityFinisher {

    void onBack();
}

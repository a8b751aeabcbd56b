// Stand-in for android-gif-drawable's AnimationListener: told when a run of the animation completes.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();
}

package unnamed;

/**
 * Set on IfengVideoView to hear when the video size is known; the view only keeps it, so it has no
 * methods the code calls.
 */
public interface SizeValidedListener {
}

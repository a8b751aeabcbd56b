package unnamed;

import android.text.NoCopySpan;

/**
 * Per-gesture touch state kept on the text; NoCopySpan keeps it out of copied text.
 */
class TouchSpan implements NoCopySpan {
	public float startX;
	public float startY;
	public boolean dragging;
	/**
	 * Set once the touch has moved past the slop, and it stays set until the span is removed.
	 */
	public boolean passedSlop;
	
	public TouchSpan(float x, float y) {
		startX = x;
		startY = y;
	}
}

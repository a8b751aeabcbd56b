/*
 * Movement method that scrolls a TextView vertically by finger drag, keeping each gesture's state
 * in a TouchSpan stored on the text buffer. ACTION_DOWN replaces any old span with one holding the
 * start point. ACTION_MOVE marks the gesture as a drag once it passes the touch slop, then scrolls
 * by the finger's offset. ACTION_UP clears the span and reports whether a drag happened, and
 * dragging downward while already at the top detaches the movement method from the view.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.MetaKeyKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public final class LinkScrollMovementMethod extends ScrollingMovementMethod {
    /**
     * Shared instance, created by getInstance on its first call and returned on every later call.
     */
    private static LinkScrollMovementMethod instance;
    /**
     * Raw screen Y of the latest and previous move events; comparing them tells whether the finger
     * is moving down.
     */
    private float currentRawY;
    private float lastRawY;

    public LinkScrollMovementMethod() {
        super();
    }

    public static LinkScrollMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkScrollMovementMethod();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        float x;
        float y;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                // Start of a gesture: leftover spans are removed so the buffer holds one TouchSpan
                // at most.
                TouchSpan[] spans = buffer.getSpans(0, buffer.length(), TouchSpan.class);
                
                for (int i = 0; i < spans.length; i++) {
                    buffer.removeSpan(spans[i]);
                }

                x = event.getX();
                y = event.getY();
                
                widget.getScrollX();
                widget.getScrollY();

                TouchSpan touch = new TouchSpan(x, y);
                // A zero-length mark span at offset 0 carries the start point without covering any
                // text.
                buffer.setSpan(touch, 0, 0, Spannable.SPAN_MARK_MARK);

                // The down is always reported as handled.
                return true;

            case MotionEvent.ACTION_UP:
                // Remove the touch span; the event is consumed only if a drag took place
                spans = buffer.getSpans(0, buffer.length(), TouchSpan.class);
                
                for (int i = 0; i < spans.length; i++) {
                    buffer.removeSpan(spans[i]);
                }
                
                // With no span left, for example when the buffer was replaced, the up counts as a
                // click and false leaves it to other handling.
                if (spans.length > 0 && ((spans[0]).dragging)) {
                    // The text was being dragged
                    return true;
                } else {
                    return false;
                }

            // Moving down (raw Y increasing) while scrolled to the top sets the movement method to
            // null and falls through to return false, without updating lastRawY.
            case MotionEvent.ACTION_MOVE:
                currentRawY = event.getRawY();

                // Dragging down at the top: release the movement method
                if (currentRawY > lastRawY && widget.getScrollY() == 0) {
                    widget.setMovementMethod(null);
                } else {
                    lastRawY = currentRawY;
                    
                    spans = buffer.getSpans(0, buffer.length(), TouchSpan.class);

                    if (spans.length > 0) {
                        if (!((spans[0]).passedSlop)) {
                            //
                            // If it hasn't been established that this has been a drag rather than a click yet, then see if the touch
                            // point has moved far enough to be considered a drag
                            // 
                            int touchSlop = ViewConfiguration.get(widget.getContext()).getScaledTouchSlop();
                            // Drag test on either axis against the system touch slop, e.g. with a
                            // slop of 16 px a move from y 200 to 183 (17 px) qualifies.
                            if (Math.abs(event.getX() - (spans[0]).startX) >= touchSlop || Math.abs(event.getY() - (spans[0]).startY) >= touchSlop) {
                                (spans[0]).passedSlop = true;
                            }
                        }
                        
                        if ((spans[0]).passedSlop) {
                            (spans[0]).dragging = true;
                            
                            float dx, dy;
                            final boolean rtl;
                            
                            // Check whether shift or selection is active.
                            rtl =
                                ((event.getMetaState() & MetaKeyKeyListener.META_SHIFT_ON) == 0 && 
                                (MetaKeyKeyListener.getMetaState(buffer, MetaKeyKeyListener.META_SHIFT_ON) != 1) &&
                                (MetaKeyKeyListener.getMetaState(buffer, MetaKeyKeyListener.META_SELECTING) == 0))
                                ? false : true;
                                
                            // Invert the scroll direction when shift or selection is active.
                            if (rtl) {
                                // With shift or selection active, the offset keeps the finger's
                                // direction, so the content scrolls opposite to the normal case.
                                dx = event.getX() - (spans[0]).startX;
                                dy = event.getY() - (spans[0]).startY;
                            } else {
                                // Normal case: the sign is reversed, so dragging up from startY
                                // 200 to 170 gives dy 30 and scrolls the text down by 30.
                                dx = (spans[0]).startX - event.getX();
                                dy = (spans[0]).startY - event.getY();
                            }

                            (spans[0]).startX = event.getX();
                            (spans[0]).startY = event.getY();
                            
                            // The start point was just moved to the current touch, so each move
                            // scrolls only by the distance since the previous move.
                            int scrollx = widget.getScrollX() + (int) dx;
                            int scrolly = widget.getScrollY() + (int) dy;

                            // Calculate the maximum scroll amount.
                            final int paddingTop = widget.getTotalPaddingTop();
                            final int paddingBottom = widget.getTotalPaddingBottom();

                            final Layout layout = widget.getLayout();
                            // Largest scroll is the text height minus the visible height inside
                            // the padding; e.g. layout 1000, view 400, padding 20+20 gives
                            // 1000-360 = 640. Short text makes it negative, and the clamp then
                            // pins scrolly to 0.
                            int maxScrollY = layout.getHeight() - (widget.getHeight() - paddingTop - paddingBottom);

                            // Don't scroll more than the top or bottom of the text
                            scrolly = Math.max(Math.min(scrolly, maxScrollY), 0);

                            int oldX = widget.getScrollX();
                            int oldY = widget.getScrollY();
                            Touch.scrollTo(widget, layout, scrollx, scrolly);

                            // Long presses are cancelled only when the scroll position really
                            // changed.
                            if (oldX != widget.getScrollX() || oldY != widget.getScrollY()) {
                                // If we actually scrolled, then cancel any pending longpresses
                                widget.cancelLongPress();
                            }
                        
                            return true;
                        }
                    }
                }
        }
        
        // Reached by a move that detached the method, a move with no span or still under the slop,
        // and any other action.
        return false;
    }
}

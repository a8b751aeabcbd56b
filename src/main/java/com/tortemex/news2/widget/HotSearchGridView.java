/*
 * A grid that draws its own divider lines and pushes cell content to the right. onLayout learns
 * the column count once, from the first child's width, and then shifts the first inner view of
 * every cell outside the first column 16 px to the right. A weak map records the left edge each
 * shift produced, so a later layout that leaves the view where it is does not shift it again.
 * dispatchDraw uses the column count to draw top, bottom and vertical lines over the drawn cells.
 * It draws nothing until a layout with at least one child has set that count.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

import com.tortemex.news2.R;

public class HotSearchGridView extends IfengGridView {

    private Paint dividerPaint;
    /**
     * -1 until the first layout with children; after that it is never recalculated.
     */
    private int columnCount = -1;
    private boolean drawLastLine = true;
    // Left edge each inner view was given when it was last shifted.
    private final Map<View, Integer> shiftedLefts = new WeakHashMap<View, Integer>();
    
    public HotSearchGridView(Context context) {
        super(context);
    }

    public HotSearchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSearchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The paint is created on the first draw, once resources are available.
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setColor(getContext().getResources().getColor(R.color.item_division_color));
        }
        int childCount = getChildCount();
        if(columnCount != -1){
            // The top line is drawn over the first two children only.
            for (int i = 1; i <= 2; i++) {
                if(i <= childCount){
                    View view = getChildAt(i - 1);
                    canvas.drawLine(view.getLeft(), view.getTop(), view.getRight(), view.getTop(), dividerPaint);
                }
            }
            // All children but the last two get a bottom line inset 10 px on the right, or on the
            // left for last-column cells; the last two get a full line only when drawLastLine is
            // set. Cells outside the last column get a vertical line on their right edge, inset 10
            // px top and bottom. With 2 columns and 6 children, cells 1 to 4 get inset bottoms and
            // cells 1, 3 and 5 get vertical lines.
            for (int i = 1; i <= childCount; i++) {
                View view = getChildAt(i - 1);
                if (i != childCount - 1 && i != childCount) {
                    if (i % columnCount != 0) {
                        canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight() - 10, view.getBottom(), dividerPaint);
                    } else {
                        canvas.drawLine(view.getLeft() + 10, view.getBottom(), view.getRight(), view.getBottom(), dividerPaint);
                    }
                } else {
                    if(drawLastLine){
                        canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), dividerPaint);
                    }
                }
                if(i % columnCount != 0){
                    canvas.drawLine(view.getRight(), view.getTop() + 10, view.getRight(), view.getBottom() - 10, dividerPaint);
                }
            }
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        if(columnCount == -1 && childCount > 0){
            View view = getChildAt(0);
            // Integer division: a 720 px grid with 360 px cells gives 2 columns.
            columnCount = getWidth() / view.getWidth();
        }
        for (int i = 1; i <= childCount; i++) {
            if(i % columnCount != 1){
                View child = getChildAt(i - 1);
                if(child instanceof ViewGroup){
                    ViewGroup viewGroup = (ViewGroup) child;
                    if(viewGroup != null && viewGroup.getChildCount() > 0){
                        View childAt = viewGroup.getChildAt(0);
                        Integer shiftedLeft = shiftedLefts.get(childAt);
                        // After a shift from 0 to 16, the map holds 16. A later layout that moves
                        // the view back to 0 no longer matches, so it is shifted again; a view
                        // still at 16 is left alone.
                        if (shiftedLeft == null || shiftedLeft != childAt.getLeft()) {
                            childAt.layout(childAt.getLeft() + 16, childAt.getTop(), childAt.getRight() + 16, childAt.getBottom());
                            shiftedLefts.put(childAt, childAt.getLeft());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Affects only the bottom line of the last two children, from the next draw on.
     */
    public void setIsDrawLastLine(boolean drawLastLine) {
        this.drawLastLine = drawLastLine;
    }
}

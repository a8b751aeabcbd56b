/*
 * A ViewSwitcher fed from a RecycleQueue. setAdapter adds the queue's next two views. Each
 * switchView shows the next child, removes the old first child and appends a new view from the
 * queue. Once the queue's index equals its size, one last showNext sets initialized, and later
 * calls do nothing until reload clears the views and adds two again.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import unnamed.RecycleQueue;

public class SlideSwitchView extends ViewSwitcher {
    private boolean initialized = false;
    private FrameLayout.LayoutParams childLayoutParams;
    private RecycleQueue adapter;

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void switchView() {
        // setAdapter must have stored a queue before the first call, or adapter is null here.
        if (!initialized) {
            if (adapter.index == adapter.size()) {
                showNext();
                initialized = true;
            } else {
                showNext();
                // This removes the view just switched away from, and the new view goes in behind
                // the shown one, so the switcher keeps two children.
                removeViewAt(0);
                addView(adapter.next(), 1, childLayoutParams);
            }
        }
    }

    public final void reload() {
        // Reuses the stored queue; if none was stored, setAdapter returns and the switcher stays
        // empty.
        removeAllViews();
        initialized = false;
        setAdapter(adapter);
    }

    public void setAdapter(RecycleQueue v) {
        // A null or empty queue leaves the current children and any earlier queue in place.
        if (v == null || v.size() == 0) {
            return;
        }
        adapter = v;
        if (childLayoutParams == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            childLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        }
        addView(adapter.next(), childLayoutParams);
        addView(adapter.next(), childLayoutParams);
    }
}

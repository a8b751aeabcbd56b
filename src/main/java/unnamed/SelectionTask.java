/*
 * Runnable that scrolls a ListView to a stored first position and top offset. withPosition returns
 * the same instance, so a caller can set both values and post the task in one expression; if
 * withPosition is never called, run uses 0 and 0.
 */
package unnamed;

import android.widget.code.ListView;

public final class SelectionTask implements Runnable {
    // Fields
    final ListView listView;
    private int firstPosition;
    private int offset;

    // Constructors
    private SelectionTask(ListView listview) {
        super();
        listView = listview;
    }

    public SelectionTask(ListView listview, byte byte0) {
        this(listview);
    }

    // Methods
    public final SelectionTask withPosition(int firstposition,
            int s) {
        firstPosition = firstposition;
        offset = s;
        return this;
    }

    @Override
    public final void run()
    {
        listView.setSelectionFromTop(
                firstPosition, offset);
    }
}

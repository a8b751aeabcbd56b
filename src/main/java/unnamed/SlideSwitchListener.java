package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports a slide view's page switches to an item-selected listener, as a selection of the page.
 */
public final class SlideSwitchListener implements OnPageSwitchListener {

    private final AdapterView<?> parent;
    private final AdapterView.OnItemSelectedListener listener;

    public SlideSwitchListener(AdapterView<?> parent, AdapterView.OnItemSelectedListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public void onPageSwitched(View view, int position) {
        if (listener != null) {
            listener.onItemSelected(parent, view, position, parent.getItemIdAtPosition(position));
        }
    }
}

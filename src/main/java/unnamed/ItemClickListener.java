package unnamed;

import android.view.View;
import android.widget.code.AdapterView;

/**
 * Row clicks of the detail pages' lists (android.widget.code).
 */
public interface ItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position);
}

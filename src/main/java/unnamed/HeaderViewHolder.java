/*
 * Holds the container and title views of one inflated province header row.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

final class HeaderViewHolder {

	LinearLayout container;
	TextView title;
}

/*
 * Caches the letter, name and divider views of one province row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SectionViewHolder {

	TextView sectionLetter;
	TextView nameView;
	ImageView divider;
}

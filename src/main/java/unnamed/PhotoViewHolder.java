package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one photo row, kept as the row's tag after the first lookup.
 */
final class PhotoViewHolder {

	TextView title;
	ImageView thumbnail;
	TextView updateTime;
	TextView comments;
	ImageView badge;
}

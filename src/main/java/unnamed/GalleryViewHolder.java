/*
 * Caches the gallery cell's image view so GameGalleryAdapter looks it up only once.
 */
package unnamed;

import android.widget.ImageView;

final class GalleryViewHolder {
	final GameGalleryAdapter owner;
	public ImageView image;

	GalleryViewHolder(GameGalleryAdapter owner) {
		this.owner = owner;
	}
}

package unnamed;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Told of a tap on a PhotoView (its position in the view).
 */
public interface ViewTapListener extends PhotoViewAttacher.OnViewTapListener {
}

package unnamed;

/**
 * Bitmap cache that an image adapter holds for its rows; ImageGridAdapter takes its pictures ready
 * made and asks it for nothing.
 */
class BitmapLoader {
}

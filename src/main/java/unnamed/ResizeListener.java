package unnamed;

/**
 * Told about the size changes of an ExpandCollapseAnimation; the animation holds one but calls it
 * nothing yet.
 */
interface ResizeListener {
}

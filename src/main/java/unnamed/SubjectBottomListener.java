package unnamed;

/** Used to listen to the bottom layout of subject page */
public interface SubjectBottomListener {
    public void onCloseRequested();

    public void onSortRequested();

    /**
     * Receives the index bound to the clicked item's listener.
     */
    public void onItemSelected(final int i);
}

/*
 * Runnable, posted after a delay, that redraws the fragment's list; it does nothing until the
 * fragment's adapter exists.
 */
package unnamed;

final class AdapterRefresher implements Runnable {
    final BeautyListFragment fragment;

    AdapterRefresher(BeautyListFragment beautyListFragment) {
        fragment = beautyListFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.adapter != null)
            this.fragment.adapter.notifyDataSetChanged();
    }
}

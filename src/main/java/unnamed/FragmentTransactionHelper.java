package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * One transaction on a FragmentManager. It keeps that manager's list of fragments up to date, and
 * end() runs what commit() queued at once.
 */
public final class FragmentTransactionHelper {

    private final FragmentManager manager;
    private final FragmentTransaction transaction;

    FragmentTransactionHelper(FragmentManager manager, FragmentTransaction transaction) {
        this.manager = manager;
        this.transaction = transaction;
    }

    public FragmentTransactionHelper add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        manager.track(fragment);
        return this;
    }

    public FragmentTransactionHelper add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        manager.track(fragment);
        return this;
    }

    public FragmentTransactionHelper add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        manager.track(fragment);
        return this;
    }

    public FragmentTransactionHelper replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        manager.track(fragment);
        return this;
    }

    public FragmentTransactionHelper remove(Fragment fragment) {
        transaction.remove(fragment);
        manager.untrack(fragment);
        return this;
    }

    /**
     * Also after the activity's state was saved (the pager rebuilds its pages in onRestart, before
     * onStart), as a state pager adapter commits.
     */
    public int commit() {
        return transaction.commitAllowingStateLoss();
    }

    public void end() {
        manager.executePendingTransactions();
    }
}

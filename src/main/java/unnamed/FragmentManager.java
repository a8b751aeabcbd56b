package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's fragment manager as the app uses it: transactions come as
 * FragmentTransactionHelper, and it knows the fragments that were added through it.
 */
public class FragmentManager {

    private final android.support.v4.app.FragmentManager manager;
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentManager(android.support.v4.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransactionHelper beginTransaction() {
        return new FragmentTransactionHelper(this, manager.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return manager.executePendingTransactions();
    }

    public Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        return manager.saveFragmentInstanceState(fragment);
    }

    public void putFragment(Bundle bundle, String key, Fragment fragment) {
        manager.putFragment(bundle, key, fragment);
    }

    public Fragment getFragment(Bundle bundle, String key) {
        return manager.getFragment(bundle, key);
    }

    /**
     * The fragments added through this manager and not removed since, in the order they came.
     */
    public List<Fragment> getFragments() {
        return new ArrayList<Fragment>(fragments);
    }

    final void track(Fragment fragment) {
        if (fragment != null && !fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    final void untrack(Fragment fragment) {
        fragments.remove(fragment);
    }
}

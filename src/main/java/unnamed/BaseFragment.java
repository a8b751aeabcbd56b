package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. The screens override the short lifecycle hooks their fragment
 * base had: b(Bundle) on create, c(Bundle) once the activity is created, p() on start, q() on
 * resume, r() on pause, s() on stop and t() on destroy; g() tells whether the fragment is still
 * added. h holds the arguments and t (or activity) the activity the fragment is attached to. The view comes
 * from onCreateView(inflater, container).
 *
 * The main screen tells the fragment in view when the app goes to the background and comes back;
 * on the return onForegroundRunning() runs.
 */
public class BaseFragment extends Fragment implements AppForegroundListener {

    /** Set while the app is in the background, from onAppBackground to the next onAppForeground. */
    private static boolean inBackground;

    /** The fragment's arguments, never null from onCreate on. */
    public Bundle h = new Bundle();
    /** The activity the fragment is attached to, under both names the screens read. */
    public Activity t;
    public Activity activity;

    public static void onAppBackground() {
        inBackground = true;
    }

    public void onAppForeground() {
        if (inBackground) {
            inBackground = false;
            onForegroundRunning();
        }
    }

    @Override
    public void onForegroundRunning() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        t = activity;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            h = getArguments();
        }
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        p();
    }

    public void p() {
    }

    @Override
    public void onResume() {
        super.onResume();
        q();
    }

    public void q() {
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }

    public void r() {
    }

    @Override
    public void onStop() {
        super.onStop();
        s();
    }

    public void s() {
    }

    @Override
    public void onDestroy() {
        t();
        super.onDestroy();
    }

    public void t() {
    }

    public final boolean g() {
        return isAdded();
    }

    /** getString under the short name the screens use. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** startActivity under the short name the screens use. */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** getActivity under the short name the screens use. */
    public final FragmentActivity d() {
        return getActivity();
    }

    /** getResources under the short name the screens use. */
    public final Resources e() {
        return getResources();
    }
}

package unnamed;

import com.jaltavia.app.BaseFragmentActivity;

/**
 * Tells the screen that posted its collection units how it went: onInitView when the server took
 * them (the add finished), onReceiveNotification when it did not.
 */
public final class CollectionUnitsCallback implements CollectionListener {

    private final BaseFragmentActivity activity;

    public CollectionUnitsCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onInitView();
    }

    @Override
    public void onFailure() {
        activity.onReceiveNotification();
    }
}

package unnamed;

import com.jaltavia.app.BaseFragmentActivity;

/**
 * Tells the screen that posted its collection units how it went: onSubmit when the server took
 * them, onReceiveNotification when it did not.
 */
public final class CollectionUnitsCallback implements CollectionListener {

    private final BaseFragmentActivity activity;

    public CollectionUnitsCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onSubmit();
    }

    @Override
    public void onFailure() {
        activity.onReceiveNotification();
    }
}

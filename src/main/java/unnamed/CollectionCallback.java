package unnamed;

import com.jaltavia.app.BaseFragmentActivity;

/**
 * Tells the screen that posted a collection change how it went: onSubmit when the server took
 * it, onReceiveNotification when it did not.
 */
public final class CollectionCallback implements CollectionListener {

    private final BaseFragmentActivity activity;

    public CollectionCallback(BaseFragmentActivity activity) {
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

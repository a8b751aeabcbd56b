package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The sender of a photo-and-text reply: told whether the reply went through. execute() is called
 * on success, executeOnUi() on failure (from any thread); both run the step first.
 */
public interface ResultCallback {

    void onSuccess(Comment2 step);

    void onFailure(Comment2 step);

    default void execute(Comment2 step) {
        if (!step.isDismissed()) {
            step.run();
        }
        onSuccess(step);
    }

    default void executeOnUi(final Comment2 step) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!step.isDismissed()) {
                    step.run();
                }
                onFailure(step);
            }
        });
    }
}

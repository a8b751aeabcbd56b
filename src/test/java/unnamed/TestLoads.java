package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/**
 * Runs the main looper until a load has called back, for the request and image tests.
 */
final class TestLoads {

    private TestLoads() {
    }

    interface Done {
        boolean done();
    }

    static void await(Done done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.done() && System.currentTimeMillis() < end) {
            // lets delayed posts (the image batches wait 100 ms) run as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the outcome of one DataRequest. */
    static final class Listener<R> implements PageListener2<R> {
        volatile DataRequest<?, ?, R> succeeded;
        volatile DataRequest<?, ?, R> failed;

        @Override
        public void onSuccess(DataRequest<?, ?, R> task) {
            succeeded = task;
        }

        @Override
        public void onFailure(DataRequest<?, ?, R> task) {
            failed = task;
        }

        @Override
        public void onComplete(DataRequest<?, ?, R> task) {
        }

        void await() throws InterruptedException {
            TestLoads.await(new Done() {
                @Override
                public boolean done() {
                    return succeeded != null || failed != null;
                }
            });
        }
    }
}

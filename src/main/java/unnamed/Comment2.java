package unnamed;

/**
 * One step of sending a photo-and-text reply, handed to the sender's ResultCallback: run() does the
 * step's own work (a retry dialog after a failure, nothing after a success). A dismissed step is not
 * run; reset() makes it runnable again.
 */
public abstract class Comment2 implements Runnable {

    private volatile boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }

    public void reset() {
        dismissed = false;
    }

    final boolean isDismissed() {
        return dismissed;
    }
}

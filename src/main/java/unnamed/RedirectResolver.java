/*
 * Looks up a URL's redirect target on a new thread per call, running a RedirectTask that reports
 * through the given callback.
 */
package unnamed;

import java.net.HttpURLConnection;

public final class RedirectResolver {

    private static RedirectResolver instance = new RedirectResolver();

    UrlConnector connector = new DefaultUrlConnector();

    /**
     * Set by each task when it opens a connection, so disconnect closes the most recently opened
     * one.
     */
    HttpURLConnection connection;

    private Runnable task;

    private Thread thread;

    private RedirectResolver() {
    }

    public static RedirectResolver getInstance() {
        return instance;
    }

    public final void resolveRedirect(String url, RedirectCallback callback) {
        task = new RedirectTask(this, url, callback);
        thread = new Thread(task);
        thread.setName("RedirectThread");
        thread.start();
    }

    public final void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}

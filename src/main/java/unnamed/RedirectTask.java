/*
 * Opens a connection to one URL through the resolver's connector, reads its Location header and
 * reports it to the callback on the worker thread, disconnecting any connection it opened before
 * reporting.
 */
package unnamed;

import java.net.HttpURLConnection;

final class RedirectTask implements Runnable {

    final RedirectResolver owner;

    final String url;

    final RedirectCallback callback;

    RedirectTask(RedirectResolver owner, String url, RedirectCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String redirectUrl = "";
        // A local reference, so a lookup started meanwhile cannot swap the connection read here.
        HttpURLConnection connection = null;
        try {

            connection = owner.connector.openConnection(this.url);
            owner.connection = connection;

            // A reply with no Location header gives null here, and that null is passed to the
            // callback.
            redirectUrl = connection.getHeaderField("Location");
        } catch (final Exception e) {
            //just ignore this net Exception;
            AppLogger.logError("Sdebug","just ignore this net Exception:"+e.getMessage());
            if(connection!=null)
                connection.disconnect();
            // Any Exception is reported as an empty string and goes no further.
            this.callback.onResult("");
            return;
        } catch (final Throwable e) {
            if (connection != null)
                connection.disconnect();
            this.callback.onResult(null);
            // Only Errors reach this catch, since Exception is caught above, so the rethrow needs
            // no throws clause on run.
            throw e;
        }
        if (connection != null)
            connection.disconnect();
        this.callback.onResult(redirectUrl);
    }
}

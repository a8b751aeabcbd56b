package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens the connection for a URL.
 */
public interface UrlConnector {

    HttpURLConnection openConnection(String url) throws IOException;
}

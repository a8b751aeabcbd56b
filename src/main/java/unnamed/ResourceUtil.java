package unnamed;

import com.tortemex.news2.IfengNewsApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's raw resources.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** The raw resource read as a properties file; what was read before an I/O error is kept. */
    public static Properties loadProperties(int rawId) {
        Properties properties = new Properties();
        InputStream in = IfengNewsApp.getInstance().getResources().openRawResource(rawId);
        try {
            properties.load(in);
        } catch (IOException e) {
            AppLogger.logInfo("ResourceUtil", "raw resource " + rawId + " unreadable");
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return properties;
    }
}

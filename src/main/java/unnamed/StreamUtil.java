package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Small stream helpers for reading a whole answer as text.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    public static InputStream buffer(InputStream in) {
        return new BufferedInputStream(in);
    }

    /** Reads the reader to its end and closes it. */
    public static String readAll(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }
}

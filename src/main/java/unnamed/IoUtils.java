package unnamed;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

/**
 * Opening, reading, writing and closing streams.
 */
public final class IoUtils {

    private static final int BUFFER_SIZE = 8192;

    private IoUtils() {
    }

    public static InputStream openInputStream(String path) throws IOException {
        return new BufferedInputStream(new FileInputStream(path), BUFFER_SIZE);
    }

    /** A URL ("scheme://...") is opened over the network, anything else as a file path. */
    public static InputStream open(String location) throws IOException {
        if (location.contains("://")) {
            return new BufferedInputStream(new URL(location).openStream(), BUFFER_SIZE);
        }
        return openInputStream(location);
    }

    /** Overwrites the file. */
    public static OutputStream openOutputStream(File file) throws IOException {
        return new FileOutputStream(file);
    }

    /** A UTF-8 writer that overwrites the file. */
    public static Writer openWriter(File file) throws IOException {
        return new OutputStreamWriter(openOutputStream(file), CharsetUtils.UTF8);
    }

    /** Writes the bytes and closes the stream. */
    public static void writeBytes(OutputStream out, byte[] data) throws IOException {
        try {
            out.write(data);
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    public static InputStream wrapBuffered(InputStream in) {
        return in instanceof BufferedInputStream ? in : new BufferedInputStream(in, BUFFER_SIZE);
    }

    public static InputStream wrapInputStream(InputStream in) {
        return wrapBuffered(in);
    }

    /** Everything the reader gives, as one string. The reader is left open. */
    public static String readAll(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[BUFFER_SIZE];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            text.append(buffer, 0, count);
        }
        return text.toString();
    }

    public static String readToString(Reader reader) throws IOException {
        return readAll(reader);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}

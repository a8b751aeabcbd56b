package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * A multipart/form-data body built in memory: text parts and file parts in the order they are
 * added. The part added with isLast closes the body.
 */
final class SimpleMultipartEntity implements HttpEntity {

    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    SimpleMultipartEntity() {
        StringBuilder b = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            b.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        this.boundary = b.toString();
    }

    private void startPart() throws IOException {
        out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
    }

    /** A text field. */
    void addPart(String key, String value) {
        try {
            startPart();
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            out.write(value.getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        } catch (IOException e) {
            AppLogger.logInfo("ifeng", "multipart field " + key + " not written: " + e);
        }
    }

    void addPart(String key, String fileName, InputStream in, boolean isLast) {
        addPart(key, fileName, in, "application/octet-stream", isLast);
    }

    /** A file part; the stream is read to its end and closed. */
    void addPart(String key, String fileName, InputStream in, String type, boolean isLast) {
        try {
            startPart();
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: " + type + "\r\nContent-Transfer-Encoding: binary\r\n\r\n")
                    .getBytes("UTF-8"));
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.write("\r\n".getBytes("UTF-8"));
            if (isLast) {
                end();
            }
        } catch (IOException e) {
            AppLogger.logInfo("ifeng", "multipart file " + fileName + " not written: " + e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** Closes the body; the part added with isLast calls it. */
    void end() {
        try {
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            AppLogger.logInfo("ifeng", "multipart end not written: " + e);
        }
    }

    @Override
    public long getContentLength() {
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        out.writeTo(outstream);
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    @Deprecated
    public void consumeContent() {
    }
}

package newsserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import unnamed.ApiUrls;

/**
 * The news server of a test class (as a @ClassRule) or of each test (as a @Rule): it serves
 * stubs/newsserver/data, or a fresh copy of it that the tests may change, and stops at the end.
 */
public final class NewsServerRule extends ExternalResource {

    private static final String DATA = "stubs/newsserver/data";

    private final boolean copy;
    private boolean hostProperty;
    private boolean pointApp;
    private TemporaryFolder temp;
    private File data;
    private NewsServer server;

    private NewsServerRule(boolean copy) {
        this.copy = copy;
    }

    /** A server on the data folder. */
    public static NewsServerRule onData() {
        return new NewsServerRule(false);
    }

    /** A server on a copy of the data folder, in a temporary folder that goes when the server stops. */
    public static NewsServerRule onCopyOfData() {
        return new NewsServerRule(true);
    }

    /** While the server runs, ApiUrls.HOST_PROPERTY names it (an app that starts then uses it). */
    public NewsServerRule inHostProperty() {
        hostProperty = true;
        return this;
    }

    /**
     * Once the server runs, ApiUrls.setHost points the app at it; once it stops, ApiUrls.setHost(null)
     * builds the app's URLs again from the hosts.
     */
    public NewsServerRule pointingTheApp() {
        pointApp = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        if (copy) {
            temp = new TemporaryFolder();
            temp.create();
            data = temp.newFolder("data");
            Path from = new File(DATA).toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path to = data.toPath().resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(file, to);
                    }
                }
            }
        } else {
            data = new File(DATA);
        }
        server = new NewsServer(data, 0).start();
        if (hostProperty) {
            System.setProperty(ApiUrls.HOST_PROPERTY, "127.0.0.1:" + server.port());
        }
        if (pointApp) {
            ApiUrls.setHost("127.0.0.1:" + server.port());
        }
    }

    @Override
    protected void after() {
        server.stop();
        if (hostProperty) {
            System.clearProperty(ApiUrls.HOST_PROPERTY);
        }
        if (pointApp) {
            ApiUrls.setHost(null);
        }
        if (temp != null) {
            temp.delete();
        }
    }

    /** The folder the server answers from. */
    public File data() {
        return data;
    }

    public int port() {
        return server.port();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public List<Map<String, String>> records(String path) {
        return server.records(path);
    }

    public List<String> queries(String path) {
        return server.queries(path);
    }

    public List<byte[]> uploads(String path) {
        return server.uploads(path);
    }

    /** The body of a GET of the address, as UTF-8 text. */
    public String get(String address) throws IOException {
        InputStream in = new URL(address).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}

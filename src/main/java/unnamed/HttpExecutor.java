package unnamed;

import com.jaltavia.loader.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Performs one HTTP call for a request, with extra headers.
 */
public interface HttpExecutor {

    HttpResponse execute(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException;
}

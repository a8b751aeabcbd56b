package unnamed;

import com.google.gson.Gson;

/**
 * Writes a bean or a list of beans as JSON text, through Gson.
 */
public final class JsonSerializer {

    public final String toJson(Object value) {
        return new Gson().toJson(value);
    }
}

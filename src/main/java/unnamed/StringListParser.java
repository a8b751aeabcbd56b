/*
 * Maps a JSON array response to a List with Gson and returns null for null input.
 */
package unnamed;

import com.google.gson.Gson;
import java.text.ParseException;
import java.util.List;

final class StringListParser implements ResponseParser {
    StringListParser() {}

    StringListParser(byte unused) {
        this();
    }

    private static List<String> parseStringList(String json) {
        try {
            Gson mapper = new Gson();
            if (json != null) {
                try {
                    // Gson is given the raw List type, so element types are whatever Gson picks
                    // for raw JSON values, such as Double for numbers.
                    List list = mapper.fromJson(json, List.class);
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are printed, then rethrown unchecked as ParseException with offset
                    // 0.
                    throw new ParseException(e.getMessage(), 0);
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object parse(String json) {
        return parseStringList(json);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

import java.util.Map;

/**
 * Reads the charset named in a response's Content-Type header.
 */
public final class CharsetParser {

    private CharsetParser() {
    }

    /** The charset parameter of Content-Type, or ISO-8859-1 when there is none. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }
}

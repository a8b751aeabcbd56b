/*
 * Passes the response through unchanged, returning null for null input.
 */
package unnamed;

final class StringParser implements ResponseParser {


    @Override
    public final Object parse(String response) {
        if (response == null) {
            return null;
        } else {
            return response;
        }
    }
}

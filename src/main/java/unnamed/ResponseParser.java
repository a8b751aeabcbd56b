package unnamed;

import java.text.ParseException;

/**
 * Turns a response body into the request's result.
 */
public interface ResponseParser<T> {

    T parse(String response) throws ParseException;
}

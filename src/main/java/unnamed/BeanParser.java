/*
 * Binds a JSON response to the class given at construction, using a Gson instance owned by this
 * parser; ResponseParsers builds one of these for each plain bean type.
 */
package unnamed;

import com.google.gson.Gson;
import java.text.ParseException;

/**
 * Generic single-class parser. Any failure is rethrown as a checked ParseException with offset 0.
 */
public final class BeanParser<T> implements ResponseParser<T> {
    Class<? extends T> clz  =null;
    Gson gson;
    public BeanParser(Class<? extends T> clz){
        gson = new Gson();
        this.clz = clz;
    }

    @Override
    public final T parse(String response) throws ParseException {
        try {
            return gson.fromJson(response, clz);
        } catch(Exception e) {
            e.printStackTrace();
            // The stack trace is printed first, and the leading throw tells the compiler that this
            // path never completes normally.
            throw rethrow(new ParseException(e.getMessage(),0));
        }
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception is thrown as is.
        throw (E) thrown;
    }
}

package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * Shrunk name of Gson's JsonElement; hands each call on to the Gson tree node it wraps.
 */
public class qq {

    final JsonElement element;

    qq(JsonElement element) {
        this.element = element == null ? JsonNull.INSTANCE : element;
    }

    static qq wrap(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new qs(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new qo(element.getAsJsonArray());
        }
        return new qq(element);
    }

    /** isJsonArray */
    public final boolean h() {
        return element.isJsonArray();
    }

    /** isJsonObject */
    public final boolean i() {
        return element.isJsonObject();
    }

    /** isJsonNull */
    public final boolean k() {
        return element.isJsonNull();
    }

    /** getAsJsonObject */
    public final qs l() {
        return this instanceof qs ? (qs) this : new qs(element.getAsJsonObject());
    }

    /** getAsJsonArray */
    public final qo m() {
        return this instanceof qo ? (qo) this : new qo(element.getAsJsonArray());
    }

    /** getAsString */
    public String c() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}

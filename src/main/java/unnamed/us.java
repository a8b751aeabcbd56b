package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Shrunk name of Gson's TypeToken: a subclass fixes T, and b holds that type for qg.a(json, b).
 */
public class us<T> {

    public final Type b;

    protected us() {
        this.b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

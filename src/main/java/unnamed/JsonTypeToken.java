package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type capture for JsonMapper.fromJson: a subclass fixes T, and type holds it.
 */
public class JsonTypeToken<T> {

    public final Type type;

    protected JsonTypeToken() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shrunk name of Gson's JsonArray.
 */
public final class qo extends qq implements Iterable<qq> {

    qo(JsonArray array) {
        super(array);
    }

    private JsonArray array() {
        return (JsonArray) element;
    }

    /** size */
    public final int a() {
        return array().size();
    }

    /** get */
    public final qq a(int index) {
        return wrap(array().get(index));
    }

    @Override
    public final Iterator<qq> iterator() {
        List<qq> items = new ArrayList<qq>();
        for (JsonElement e : array()) {
            items.add(wrap(e));
        }
        return items.iterator();
    }
}

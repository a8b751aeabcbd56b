/*
 * Parses the response into a JSON tree first, then binds the tree to PlotTopicUnit. Text that is
 * not JSON, or whose top level is not an object, fails in parsePlotTopic and is thrown unchecked
 * as a ParseException. A failure to bind the object's fields is printed and gives null instead.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.plot_module.bean.PlotTopicUnit;

import java.text.ParseException;

/**
 * 自定义话题版的解析器
 */
public final class PlotTopicUnitParser implements ResponseParser {
    private static PlotTopicUnit parsePlotTopicUnit(JsonObject body) {
        // 将这个json，转到业务实体的对象中。
        PlotTopicUnit planUnit = null;
        try {
            Gson gson = new Gson();
            planUnit = new PlotTopicUnit();
            // Binding from the JsonObject overload reuses the parsed tree instead of reparsing the
            // text.
            planUnit = gson.fromJson(body, PlotTopicUnit.class);
        } catch (Exception e) {
            e.printStackTrace();
            planUnit = null;
        }
        return planUnit;
    }

    private static PlotTopicUnit parsePlotTopic(String response) {
        PlotTopicUnit planUnit;
        try {
            // A literal null body parses to a JSON null element, not a Java null, so
            // getAsJsonObject throws and the catch rethrows.
            JsonElement tree = JsonParser.parseString(response);
            if(tree != null){
                // 将这个json，转到业务实体的对象中。
                JsonObject jsonElement = tree.getAsJsonObject();
                planUnit = parsePlotTopicUnit(jsonElement);
            } else {
                planUnit = new PlotTopicUnit();
            }
        } catch (Exception e) {
            throw rethrow(new ParseException(e.getMessage(), 0));
        }
        return planUnit;
    }

    @Override
    public final Object parse(String response) {
        return parsePlotTopic(response);
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

/*
 * Turns a JSON array response into a list of DocUnit, re-serialising each element to text and
 * passing it to DocUnitParser.parseDocUnit. The list keeps array order. Any failure, including one
 * from a single element, discards the whole list and surfaces as a ParseException thrown
 * unchecked.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.DocUnit;

import java.text.ParseException;
import java.util.ArrayList;

final class DocUnitListParser implements ResponseParser {

    private static ArrayList<DocUnit> parseDocUnits(String response){
        ArrayList<DocUnit> result = null;
        try {
            DocUnitParser parser = new DocUnitParser();
            JsonElement tree = JsonParser.parseString(response);
            result =  new ArrayList<DocUnit>();
            // getAsJsonArray throws when the top-level value is not an array, and the catch turns
            // that into a ParseException.
            for (JsonElement element : tree.getAsJsonArray()) {
                DocUnit unit = DocUnitParser.parseDocUnit(element.toString());
                result.add(unit);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw rethrow(new ParseException(e.getMessage(), 0));
        }
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseDocUnits(response);
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

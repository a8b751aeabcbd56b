/*
 * A Gson type token for HashMap<String, ArrayList<String>> that gives StockBeanParser the generic
 * map type its parse needs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;

final class StockMapTypeToken
  extends TypeToken<HashMap<String, ArrayList<String>>>
{
  final StockBeanParser parser;

  StockMapTypeToken(StockBeanParser parser)
  {
    super();
    this.parser = parser;
  }
}

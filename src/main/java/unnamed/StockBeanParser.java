/*
 * Extracts a JSON map from a stock quote response and copies it into a new StockBean's data map.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.StockBean;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class StockBeanParser implements ResponseParser
{
  private StockBeanParser() {}

  public StockBeanParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String response)
  {
    return parseStock(response);
  }
  
  private StockBean parseStock(String response)
  {
    // The JSON payload runs from the first '{' up to the first ';'
    String json = response.substring(response.indexOf("{"), response.indexOf(";"));
    // For example, q={"x":["1"]}; yields {"x":["1"]}. A response missing '{' or ';', or with ';'
    // before '{', makes substring throw before the try, and the exception reaches the caller.
    Gson mapper = new Gson();
    Type mapType = new StockMapTypeToken(this).getType();
    StockBean bean;
    try
    {
      // The map type comes from StockMapTypeToken, so the values are string lists; any mapping
      // error gives an empty StockBean instead.
      HashMap map = (HashMap) mapper.fromJson(json, mapType);
      bean = new StockBean();
      bean.getData().putAll(map);
    }
    catch (Exception e)
    {
      bean = new StockBean();
    }
    return bean;
  }
}

/*
 * Maps a shopping message response to a ShoppingMessageBean with Gson and returns null for null
 * input.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.usercenter.bean.ShoppingMessageBean;

import java.text.ParseException;

public final class ShoppingMessageParser implements ResponseParser
{
  private ShoppingMessageParser() {}

  public ShoppingMessageParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseShoppingMessage(json);
  }
  
  private static ShoppingMessageBean parseShoppingMessage(String json)
  {
    try
    {
      Gson mapper = new Gson();
      if (json != null)
      {
        try
        {
          return mapper.fromJson(json, ShoppingMessageBean.class);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Mapping errors are printed and rethrown as ParseException with offset 0. The outer
          // catch passes the exception on unchecked, so parse throws a checked exception it does
          // not declare.
          throw new ParseException(e.getMessage(), 0);
        }
      }
      return null;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

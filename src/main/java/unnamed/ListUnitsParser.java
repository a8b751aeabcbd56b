/*
 * Parses a response holding either one list object or an array of them into a ListUnits
 * collection. Every object goes through ListUnitParser.toListUnit, so the doc joining done there
 * applies to each one. Any failure, including an array element that is not an object, is rethrown
 * unchecked as ParseException without being printed.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.ListUnits;

import java.text.ParseException;

public final class ListUnitsParser implements ResponseParser
{
  ListUnitParser listParser = new ListUnitParser((byte) 0);

  private ListUnitsParser() {}

  public ListUnitsParser(byte unused)
  {
    this();
  }
  
  private ListUnits parseListUnits(String str)
  {
    try
    {
      try
      {
        JsonElement jsonElement = JsonParser.parseString(str);
        ListUnits listUnits = new ListUnits();
        // Array elements are added in their original order, and an empty array gives an empty
        // ListUnits.
        if(jsonElement.isJsonArray())
        {
          JsonArray array = jsonElement.getAsJsonArray();
          for(int i = 0; i < array.size(); i++)
          {
            listUnits.add(ListUnitParser.toListUnit(array.get(i).getAsJsonObject()));
          }
        }
        else
        {
          listUnits.add(ListUnitParser.toListUnit(jsonElement.getAsJsonObject()));
        }
        return listUnits;
      }
      catch(Exception e)
      {
        throw new ParseException(e.getMessage(), 0);
      }
    }
    catch(Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public final Object parse(final String json)
  {
    return parseListUnits(json);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

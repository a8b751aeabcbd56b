package unnamed;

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
  
  /**
   * Array input yields one ListUnit per element, in order. Any other input yields a single entry.
   * Each element goes through toListUnit, so "doc" pairing applies.
   */
  private ListUnits parseListUnits(String str)
  {
    try
    {
      try
      {
        new qt();
        qq jsonElement = qt.a(str);
        ListUnits listUnits = new ListUnits();
        if(jsonElement.h())
        {
          qo array = jsonElement.m();
          for(int i = 0; i < array.a(); i++)
          {
            listUnits.add(ListUnitParser.toListUnit(array.a(i).l()));
          }
        }
        else
        {
          listUnits.add(ListUnitParser.toListUnit(jsonElement.l()));
        }
        return listUnits;
      }
      catch(Exception e)
      {
        // Failures become a ParseException without being printed, and rethrow lets it pass
        // undeclared.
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

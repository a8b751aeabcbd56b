/*
 * Maps a response to SplendidListUnits with Gson. Every mapping exception is swallowed, so
 * malformed input comes back as null, just like the null Gson returns for null or empty input.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SplendidListUnits;

public final class SplendidListUnitsParser
  implements ResponseParser
{
  private SplendidListUnitsParser() {}

  public SplendidListUnitsParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    return parseSplendidListUnits(json);
  }
  
  private static SplendidListUnits parseSplendidListUnits(String json)
  {
    Gson mapper = new Gson();
    SplendidListUnits units = null;
    try
    {
      units = mapper.fromJson(json, SplendidListUnits.class);
    }
    catch (Exception ignored) {}
    return units;
  }
}

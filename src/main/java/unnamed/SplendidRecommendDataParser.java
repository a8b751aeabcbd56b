/*
 * Maps a recommendation response to SplendidRecommendData with Gson. Any mapping exception is
 * swallowed and gives null, the same result as null or empty input, so callers cannot tell these
 * cases apart.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SplendidRecommendData;

public final class SplendidRecommendDataParser
  implements ResponseParser
{
  private SplendidRecommendDataParser() {}

  public SplendidRecommendDataParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    return parseSplendidRecommendData(json);
  }
  
  private static SplendidRecommendData parseSplendidRecommendData(String json)
  {
    Gson mapper = new Gson();
    SplendidRecommendData data = null;
    try
    {
      data = mapper.fromJson(json, SplendidRecommendData.class);
    }
    catch (Exception ignored) {}
    return data;
  }
}

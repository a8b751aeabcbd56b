package unnamed;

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
    qg mapper = new qg();
    SplendidRecommendData data = null;
    try
    {
      // Any exception is swallowed and yields null. Otherwise a()'s result is returned unchanged.
      data = mapper.a(json, SplendidRecommendData.class);
    }
    catch (Exception ignored) {}
    return data;
  }
}

package unnamed;

import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItems;

public final class SportLiveNewForLiveItemsParser
  implements ResponseParser
{
  SportLiveNewForLiveItemsParser() {}

  public SportLiveNewForLiveItemsParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    qg mapper = new qg();
    // Null json yields null. Exceptions from a() reach the caller.
    return json != null ? mapper.a(json, SportLiveNewForLiveItems.class) : null;
  }
}

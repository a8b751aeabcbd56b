/*
 * Maps a JSON response to SportLiveNewForLiveItems with Gson; null input returns null, and mapping
 * errors propagate to the caller.
 */
package unnamed;

import com.google.gson.Gson;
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
    Gson mapper = new Gson();
    return json != null ? mapper.fromJson(json, SportLiveNewForLiveItems.class) : null;
  }
}

/*
 * Maps a JSON response to a SportLiveNewTitleBean with Gson; null input returns null, and mapping
 * errors reach the caller.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;

final class SportLiveNewTitleBeanParser
  implements ResponseParser
{
  SportLiveNewTitleBeanParser() {}

  SportLiveNewTitleBeanParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    Gson mapper = new Gson();
    return json != null ? mapper.fromJson(json, SportLiveNewTitleBean.class) : null;
  }
}

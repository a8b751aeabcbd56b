/*
 * Maps a JSON response to a SportLiveNewReport with Gson; null input returns null, and mapping
 * errors reach the caller.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewReport;

public final class SportLiveNewReportParser
  implements ResponseParser
{
  SportLiveNewReportParser() {}

  public SportLiveNewReportParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    Gson mapper = new Gson();
    return json != null ? mapper.fromJson(json, SportLiveNewReport.class) : null;
  }
}

package unnamed;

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
    qg mapper = new qg();
    // Null json yields null. Exceptions from a() reach the caller.
    return json != null ? mapper.a(json, SportLiveNewReport.class) : null;
  }
}

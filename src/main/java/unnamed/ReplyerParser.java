package unnamed;

import com.tortemex.news2.sport_live_new.entity.Replyer;

public final class ReplyerParser
  implements ResponseParser
{
  ReplyerParser() {}

  public ReplyerParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    Replyer replyer = null;
    qg mapper = new qg();
    // Null json yields null. Exceptions from a() reach the caller.
    if (json != null) {
      replyer = mapper.a(json, Replyer.class);
    }
    return replyer;
  }
}

package unnamed;

import com.tortemex.news2.photo_text_live.entity.TreadSupportResult;

public final class TreadSupportResultParser
  implements ResponseParser
{
  private TreadSupportResultParser() {}

  public TreadSupportResultParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    qg mapper = new qg();
    return json != null ? mapper.a(json, TreadSupportResult.class) : null;
  }
}

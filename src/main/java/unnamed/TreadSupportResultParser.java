/*
 * Maps a JSON response to a TreadSupportResult with Gson; null input returns null, and mapping
 * errors reach the caller.
 */
package unnamed;

import com.google.gson.Gson;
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
    Gson mapper = new Gson();
    return json != null ? mapper.fromJson(json, TreadSupportResult.class) : null;
  }
}

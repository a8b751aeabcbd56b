/*
 * Maps a JSON response to a Replyer with Gson and returns null for null input; Gson mapping errors
 * are not caught and reach the caller.
 */
package unnamed;

import com.google.gson.Gson;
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
    Gson mapper = new Gson();
    if (json != null) {
      replyer = mapper.fromJson(json, Replyer.class);
    }
    return replyer;
  }
}

/*
 * Maps a splash ad list response to a SplashAdList with Gson. Null or empty input and any mapping
 * error both give null, so a null result does not tell the caller which case happened.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SplashAdList;

final class SplashAdListParser
  implements ResponseParser
{
  SplashAdListParser() {}

  SplashAdListParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    return parseSplashAdList(json);
  }
  
  private static SplashAdList parseSplashAdList(String json)
  {
    Gson mapper = new Gson();
    if (!TextUtils.isEmpty(json)) {
      try
      {
        return mapper.fromJson(json, SplashAdList.class);
      }
      catch (Exception ignored) {}
    }
    return null;
  }
}

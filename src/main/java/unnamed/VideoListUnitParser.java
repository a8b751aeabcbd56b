/*
 * Maps a video list response to a VideoListUnit with Gson after picking the JSON object to map.
 * Failures are printed and rethrown unchecked as ParseException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.VideoListUnit;

import java.text.ParseException;

final class VideoListUnitParser implements ResponseParser
{
  VideoListUnitParser() {}

  VideoListUnitParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseVideoListUnit(json);
  }
  
  private static VideoListUnit parseVideoListUnit(String json)
  {
    try
    {
      try
      {
        JsonElement jsonElement = JsonParser.parseString(json);
        JsonObject jsonObject = null;
        if (jsonElement.isJsonObject()) {
          jsonObject = jsonElement.getAsJsonObject();
        } else if (jsonElement.isJsonArray()) {
          // An array response uses only its first element, and an empty array or a non-object
          // first element fails with ParseException.
          jsonObject = jsonElement.getAsJsonArray().get(0).getAsJsonObject();
        } else if (jsonElement.isJsonNull()) {
          // A JSON null yields an empty VideoListUnit. A primitive leaves jsonObject null, and
          // Gson then returns null for it.
          return new VideoListUnit();
        }
        Gson mapper = new Gson();
        new VideoListUnit();
        return mapper.fromJson(jsonObject, VideoListUnit.class);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        throw new ParseException(e.getMessage(), 0);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

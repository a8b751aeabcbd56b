/*
 * Reads a replay response with org.json into a ReplayBean holding a preview picture and one video
 * url. A code of 1 yields null. Any other code reads data.vpic and picks the url from
 * data.transcoding. Every failure returns null rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.photo_text_live.entity.ReplayBean;

import org.json.JSONObject;

public final class ReplayParser implements ResponseParser
{
  private ReplayParser() {}

  public ReplayParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseReplay(json);
  }
  
  private static ReplayBean parseReplay(String json)
  {
    ReplayBean result = null;
    ReplayBean replay = new ReplayBean();
    try
    {
      JSONObject root = new JSONObject(json);
      if (root.getInt("code") != 1)
      {
        JSONObject data = root.getJSONObject("data");
        replay.setVpic(data.getString("vpic"));
        JSONObject transcoding = data.getJSONObject("transcoding");
        String mp4 = "";
        try
        {
          mp4 = transcoding.getString("mp4");
        }
        catch (Exception ignored) {}
        // Fall back to the other renditions when no mp4 url is given
        if (TextUtils.isEmpty(mp4))
        {
          // The fallbacks are tried in the order 350, 550, 1000, and the first non-empty one is
          // taken. If all are empty the method returns null, and a missing key among those checked
          // throws and also ends in null.
          String url350 = transcoding.getString("350");
          if (TextUtils.isEmpty(url350))
          {
            String url550 = transcoding.getString("550");
            if (TextUtils.isEmpty(url550))
            {
              String url1000 = transcoding.getString("1000");
              if (TextUtils.isEmpty(url1000))
              {
                return result;
              }
              replay.setMp4(url1000);
            }
            else
            {
              replay.setMp4(url550);
            }
          }
          else
          {
            replay.setMp4(url350);
          }
        }
        else
        {
          replay.setMp4(mp4);
        }
        result = replay;
      }
    }
    catch (Exception ignored) {}
    return result;
  }
}

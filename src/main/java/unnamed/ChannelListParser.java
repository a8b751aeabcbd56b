/*
 * Maps a channel-list JSON response to a ChannelListUnit with Gson and logs the raw text first in
 * dev mode; null input gives null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.channel.entity.ChannelListUnit;

final class ChannelListParser implements ResponseParser
{
  ChannelListParser() {}

  ChannelListParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    ChannelListUnit unit = null;
    if (json != null)
    {
      if (AppLogger.devMode) {
        AppLogger.logDebug(this, json);
      }
      unit = new Gson().fromJson(json, ChannelListUnit.class);
    }
    return unit;
  }
}

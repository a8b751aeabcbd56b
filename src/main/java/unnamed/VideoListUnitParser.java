package unnamed;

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
  
  /**
   * An object is mapped directly, and an array contributes only its first element. The k() case
   * returns an empty VideoListUnit.
   */
  private static VideoListUnit parseVideoListUnit(String json)
  {
    try
    {
      try
      {
        new qt();
        qq jsonElement = qt.a(json);
        qs jsonObject = null;
        if (jsonElement.i()) {
          jsonObject = jsonElement.l();
        } else if (jsonElement.h()) {
          jsonObject = jsonElement.m().a(0).l();
        } else if (jsonElement.k()) {
          return new VideoListUnit();
        }
        qg mapper = new qg();
        new VideoListUnit();
        return mapper.a(jsonObject, VideoListUnit.class);
      }
      catch (Exception e)
      {
        // The failure is printed, then rethrown as a checked ParseException that parse does not
        // declare.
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

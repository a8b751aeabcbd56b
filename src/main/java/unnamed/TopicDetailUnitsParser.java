package unnamed;

import com.tortemex.news2.bean.TopicDetailUnits;

import java.text.ParseException;

public final class TopicDetailUnitsParser implements ResponseParser
{
  private TopicDetailUnitsParser() {}

  public TopicDetailUnitsParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseTopicDetailUnits(json);
  }
  
  /**
   * A mapping failure is printed and yields null instead of throwing.
   */
  private static TopicDetailUnits toTopicDetailUnits(qs jsonObject)
  {
    TopicDetailUnits units;
    try
    {
      qg mapper = new qg();
      new TopicDetailUnits();
      units = mapper.a(jsonObject, TopicDetailUnits.class);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      units = null;
    }
    return units;
  }
  
  private static TopicDetailUnits parseTopicDetailUnits(String json)
  {
    try
    {
      try
      {
        new qt();
        qq jsonElement = qt.a(json);
        // A null element from qt.a gives an empty TopicDetailUnits. Otherwise the l() result is
        // mapped.
        return jsonElement != null ? toTopicDetailUnits(jsonElement.l()) : new TopicDetailUnits();
      }
      catch (Exception e)
      {
        // Other failures become a ParseException without being printed, and rethrow lets it pass
        // undeclared.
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

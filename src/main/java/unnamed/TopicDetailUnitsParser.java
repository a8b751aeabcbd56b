/*
 * Parses a topic detail response into TopicDetailUnits in two stages. parseTopicDetailUnits builds
 * a JSON tree and requires an object, then toTopicDetailUnits maps that object with Gson. Errors
 * are handled differently at each stage: tree or shape errors become ParseException rethrown
 * unchecked, while a Gson mapping error is printed and turned into null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
  
  private static TopicDetailUnits toTopicDetailUnits(JsonObject jsonObject)
  {
    TopicDetailUnits units;
    try
    {
      Gson mapper = new Gson();
      units = mapper.fromJson(jsonObject, TopicDetailUnits.class);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // This null is returned as it is by parse, so callers must handle a null result as well as
      // exceptions.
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
        JsonElement jsonElement = JsonParser.parseString(json);
        // A null element from the parser gives an empty TopicDetailUnits. Otherwise the object is
        // mapped.
        return jsonElement != null ? toTopicDetailUnits(jsonElement.getAsJsonObject()) : new TopicDetailUnits();
      }
      catch (Exception e)
      {
        // Malformed text, or a top-level array or primitive that getAsJsonObject rejects, ends up
        // here.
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

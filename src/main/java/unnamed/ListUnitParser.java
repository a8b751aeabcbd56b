/*
 * Parses list responses into ListUnit objects. When the response carries a parallel doc array,
 * each list item is joined with its full DocUnit. parseListUnit picks the JSON object to map and
 * hands it to toListUnit, which ListUnitsParser also calls for each element of its input. Failures
 * are printed and rethrown unchecked as ParseException.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.DocBody;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.ListItem;
import com.tortemex.news2.bean.ListUnit;

import java.text.ParseException;

public final class ListUnitParser implements ResponseParser
{
  public ListUnitParser() {}

  public ListUnitParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseListUnit(json);
  }
  
  public static ListUnit toListUnit(JsonObject jsonobject)
  {
    Gson jsonMapper = new Gson();
    ListUnit lu = new ListUnit();
    // With a doc array, the list part comes from the "list" member; without one, the whole object
    // is mapped as a ListUnit.
    if(jsonobject.has("doc"))
    {
      ListUnit listUnit = jsonMapper.fromJson(jsonobject.get("list"), ListUnit.class);
      JsonArray docs = jsonobject.get("doc").getAsJsonArray();
      // Items and docs are paired by index, and the loop stops at the shorter of the two. With 5
      // list items and 3 docs, only the first three items receive a DocUnit.
      for(int i = 0; i < listUnit.getUnitListItems().size() && i < docs.size(); i++)
      {
        ListItem listitem = (ListItem) listUnit.getUnitListItems().get(i);
        DocUnit docUnit = jsonMapper.fromJson(docs.get(i), DocUnit.class);
        DocBody body = docUnit.getBody();
        // The list item's edit time, introduction and source always overwrite the doc body's
        // values, while the item's title is used only when the body has none.
        body.setEditTime(listitem.getEditTime());
        body.setIntroduction(listitem.getIntroduction());
        if(TextUtils.isEmpty(body.getTitle()))
        {
          body.setTitle(listitem.getTitle());
        }
        body.setSource(listitem.getSource());
        listitem.setDocUnit(docUnit);
        // The item then takes its document id and id from the doc's meta, so a doc without meta
        // makes the parse fail.
        listitem.setDocumentId(docUnit.getMeta().getDocumentId());
        listitem.setId(docUnit.getMeta().getId());
      }
      return listUnit;
    }
    return jsonMapper.fromJson(jsonobject, ListUnit.class);
  }
  
  private static ListUnit parseListUnit(String str)
  {
    try
    {
      try
      {
        JsonElement jsonElement = JsonParser.parseString(str);
        JsonObject jsonObject = null;
        if(jsonElement.isJsonObject())
        {
          jsonObject = jsonElement.getAsJsonObject();
        }
        else if(jsonElement.isJsonArray())
        {
          // An array response uses only its first object. An empty array makes get(0) throw, which
          // ends as ParseException.
          jsonObject = jsonElement.getAsJsonArray().get(0).getAsJsonObject();
        }
        else if(jsonElement.isJsonNull())
        {
          // A JSON null gives an empty ListUnit. A primitive leaves jsonObject null, and the parse
          // then fails inside toListUnit.
          return new ListUnit();
        }
        return toListUnit(jsonObject);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        throw new ParseException(exception.getMessage(), 0);
      }
    }
    catch(Throwable thrown)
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

/*
 * Maps a subscription search response to a SearchSubscriptionList with Gson. Any mapping exception
 * is swallowed and replaced by a newly built list, so callers get null only when Gson returns null
 * for null or empty input.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SearchSubscriptionList;

public final class SearchSubscriptionListParser
  implements ResponseParser
{
  public SearchSubscriptionListParser() {}

  public SearchSubscriptionListParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    return parseSearchSubscriptionList(json);
  }
  
  private static SearchSubscriptionList parseSearchSubscriptionList(String json)
  {
    Gson mapper = new Gson();
    SearchSubscriptionList list;
    try
    {
      list = mapper.fromJson(json, SearchSubscriptionList.class);
    }
    catch (Exception e)
    {
      list = new SearchSubscriptionList();
    }
    return list;
  }
}

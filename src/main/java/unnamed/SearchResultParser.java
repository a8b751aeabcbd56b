/*
 * Maps a search response to a SearchResult with Gson. A mapping failure yields a new empty
 * SearchResult instead of an exception, while null or empty input gives Gson's null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SearchResult;

public final class SearchResultParser
  implements ResponseParser
{
  public SearchResultParser() {}

  public SearchResultParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(String json)
  {
    return parseSearchResult(json);
  }
  
  private static SearchResult parseSearchResult(String json)
  {
    Gson mapper = new Gson();
    SearchResult result;
    try
    {
      result = mapper.fromJson(json, SearchResult.class);
    }
    catch (Exception e)
    {
      result = new SearchResult();
    }
    return result;
  }
}

package unnamed;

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
    qg mapper = new qg();
    SearchSubscriptionList list;
    try
    {
      list = mapper.a(json, SearchSubscriptionList.class);
    }
    catch (Exception e)
    {
      list = new SearchSubscriptionList();
    }
    return list;
  }
}

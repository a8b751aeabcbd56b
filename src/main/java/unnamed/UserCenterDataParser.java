/*
 * Maps a user center response to UserCenterData, copies comment_id into forge_comment_id, and runs
 * ResponseParsers.resolveExt2 and copyToParents over the result. It then reshapes the result so
 * that the first floor entry becomes the root. Null input gives null. Mapping errors are printed
 * and rethrown unchecked as ParseException.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.usercenter.bean.UserCenterData;

import java.text.ParseException;
import java.util.ArrayList;

public final class UserCenterDataParser
  implements ResponseParser
{
  private UserCenterDataParser() {}

  public UserCenterDataParser(byte unused)
  {
    this();
  }

  // Makes the first floor entry the root and nests the original item beneath it.
  private static UserCenterData reorganizeFloor(UserCenterData data)
  {
    try
    {
      ArrayList<UserCenterData> floor = data.getFloor();
      UserCenterData first = floor.get(0);
      ArrayList<UserCenterData> nested = new ArrayList<>();
      data.setFloor(null);
      nested.add(data);
      first.setFloor(nested);
      // For example, data D with floor [A, B, C] returns A, whose floor is [D] and whose temp
      // floor is [B, C]; D loses its own floor list.
      floor.remove(0);
      first.setTempFloor(floor);
      return first;
    }
    catch (Exception e) {}
    // An empty or null floor makes get(0) fail, so this method returns null and parse yields null
    // rather than throwing.
    return null;
  }
  
  private static UserCenterData parseUserCenterData(String json)
  {
    try
    {
      Gson mapper = new Gson();
      if (json != null)
      {
        try
        {
          UserCenterData data = mapper.fromJson(json, UserCenterData.class);
          data.setForge_comment_id(data.getComment_id());
          ResponseParsers.resolveExt2(data);
          ResponseParsers.copyToParents(data.getFloor(), data);
          return reorganizeFloor(data);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          throw new ParseException(e.getMessage(), 0);
        }
      }
      return null;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public final Object parse(String json)
  {
    return parseUserCenterData(json);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

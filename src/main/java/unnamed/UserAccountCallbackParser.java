/*
 * Reads an account callback response into a UserAccountCallbackUnit, with code and message always
 * set once they are read. Code 0 gets a UserData carrying the optional data.authcode flag. Other
 * codes keep the bare unit unless data is non-empty, in which case the whole response is parsed
 * again through BeanParser.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserData;

import org.json.JSONObject;

public final class UserAccountCallbackParser implements ResponseParser
{
  private UserAccountCallbackParser() {}

  public UserAccountCallbackParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseUserAccountCallback(json);
  }
  
  private static UserAccountCallbackUnit parseUserAccountCallback(String json)
  {
    UserAccountCallbackUnit userAccount = new UserAccountCallbackUnit();
    JSONObject root;
    try
    {
      root = new JSONObject(json);
      int code = root.getInt("code");
      String message = root.getString("message");
      userAccount.setCode(code);
      userAccount.setMessage(message);
      if (code == 0)
      {
        UserData userData = new UserData();
        try
        {
          userData.setAuthcode(root.getJSONObject("data").getBoolean("authcode"));
        }
        catch (Exception ignored) {}
        userAccount.setData(userData);
        return userAccount;
      }
    }
    catch (Exception e)
    {
      // Malformed JSON, or a missing code or message, gives null.
      return null;
    }
    try
    {
      if (TextUtils.isEmpty(root.getString("data"))) {
        return userAccount;
      }
    }
    catch (Exception e)
    {
      // A missing data key returns the unit with just code and message.
      return userAccount;
    }
    try
    {
      return (UserAccountCallbackUnit) new BeanParser<>(UserAccountCallbackUnit.class).parse(json);
    }
    catch (Exception ignored) {}
    // A BeanParser failure yields null, dropping the code and message read earlier.
    return null;
  }
}

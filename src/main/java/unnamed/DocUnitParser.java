/*
 * Turns a document JSON response into a DocUnit. When the meta cannot give a document id, the code
 * derives the id, a comments url and an edit time from body.aid instead. parse delegates to the
 * static parseDocUnit, which other code can also call directly. Each failure inside is printed and
 * rethrown as a ParseException through the unchecked rethrow helper, so callers of parse receive
 * it without a declared throws clause.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.DocUnit;

import java.text.ParseException;

public final class DocUnitParser implements ResponseParser
{
  DocUnitParser() {}

  DocUnitParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseDocUnit(json);
  }
  
  public static DocUnit parseDocUnit(String json)
  {
    try
    {
      try
      {
        DocUnit docUnit = new Gson().fromJson(json, DocUnit.class);
        try
        {
          docUnit.getDocumentIdfromMeta();
        }
        catch (Exception metaException)
        {
          // Without a usable meta, derive the document id and comment url from body.aid
          JsonElement root = JsonParser.parseString(json);
          String aid = (root.isJsonObject() ? root.getAsJsonObject() : null).get("body").getAsJsonObject().get("aid").getAsString();
          if (!TextUtils.isEmpty(aid))
          {
            docUnit.getBody().setDocumentId(aid);
            // The aid with a fixed suffix is hashed. The hash must be at least nine characters
            // long, because its first three 3-character segments fill the url; a shorter hash
            // makes substring throw, and the parse fails as ParseException.
            String hash = HashUtil.hash((aid + "SALT_PLACEHOLDER").getBytes());
            String commentsUrl = String.format(ApiUrls.COMMENTS_URL_FORMAT, hash.substring(0, 3), hash.substring(3, 6), hash.substring(6, 9), aid);
            docUnit.getBody().setCommentsUrl(commentsUrl);
            docUnit.getMeta().setId(commentsUrl);
            String editTime = docUnit.getBody().getuTime();
            // Prefers uTime as the edit time and falls back to cTime when uTime is empty.
            if (TextUtils.isEmpty(editTime))
            {
              editTime = docUnit.getBody().getcTime();
            }
            docUnit.getBody().setEditTime(editTime);
          }
        }
        docUnit.getBody().setImgJson().setExtSlidesJson().setVideoJson().setLiveStreamJson();
        // Sets the document to expire 180000 ms, three minutes, after it was parsed.
        docUnit.getBody().setExpiredTime(180000L + System.currentTimeMillis());
        return docUnit;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Mapping errors, a missing body or meta, and a failed aid lookup all end here with error
        // offset 0.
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

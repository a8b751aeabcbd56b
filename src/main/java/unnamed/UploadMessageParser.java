/*
 * Reads an upload response with org.json into an UploadMessage and copies each expected field that
 * is present. Malformed or null input makes the whole result null.
 */
package unnamed;

import com.tortemex.news2.bean.UploadMessage;

import org.json.JSONObject;

public final class UploadMessageParser implements ResponseParser
{
  private UploadMessageParser() {}

  public UploadMessageParser(byte unused)
  {
    this();
  }

  @Override
  public final Object parse(final String json)
  {
    return parseUploadMessage(json);
  }
  
  private static UploadMessage parseUploadMessage(String json)
  {
    UploadMessage message = new UploadMessage();
    try
    {
      JSONObject root = new JSONObject(json);
      if (root.has("err")) {
        message.setErr(root.getString("err"));
      } else {
        // A missing err key is filled with a fixed message, so err is always set when parsing
        // succeeds.
        message.setErr("\u627e\u4e0d\u5230err");
      }
      if (root.has("status")) {
        message.setStatus(root.getString("status"));
      }
      if (root.has("rid")) {
        message.setRid(root.getString("rid"));
      }
      if (root.has("callback")) {
        message.setCallback(root.getString("callback"));
      }
      // "fileUrl" is either a plain string or an object keyed by format
      JSONObject fileUrls = root.optJSONObject("fileUrl");
      // When fileUrl is an object, the first of mp4, 350, 550 and 1000 that is present is used. An
      // object with none of these keys leaves the url unset, and so does a missing fileUrl key.
      if (fileUrls == null)
      {
        if (root.has("fileUrl")) {
          message.setFileUrl(root.getString("fileUrl"));
        }
      }
      else if (fileUrls.has("mp4"))
      {
        message.setFileUrl(fileUrls.getString("mp4"));
      }
      else if (fileUrls.has("350"))
      {
        message.setFileUrl(fileUrls.getString("350"));
      }
      else if (fileUrls.has("550"))
      {
        message.setFileUrl(fileUrls.getString("550"));
      }
      else if (fileUrls.has("1000"))
      {
        message.setFileUrl(fileUrls.getString("1000"));
      }
      if (root.has("vpicUrl")) {
        message.setVpicUrl(root.getString("vpicUrl"));
      }
    }
    catch (Exception e)
    {
      message = null;
    }
    return message;
  }
}

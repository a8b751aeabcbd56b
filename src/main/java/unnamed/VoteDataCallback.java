/*
 * Loads vote data for the detail page and passes it to the web view through a JavaScript callback.
 * onComplete keeps a result only when it exists, reports ifsuccess 1, has data, and every item's
 * vote count parses as an int. onSuccess stores the data as the activity's vote info and creates a
 * new VoteRequestTask. It then sends the info URL-encoded with status 1 and a flag that is 1 only
 * when the vote is already recorded and active. Failures call the activity's JS failure callback.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.google.gson.Gson;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;

import java.net.URLEncoder;

public final class VoteDataCallback
  implements PageListener2<VoteData>
{
  final DetailCopyActivity activity;
  final String callbackName;

  public VoteDataCallback(DetailCopyActivity activity, String callbackName)
  {
    this.activity = activity;
    this.callbackName = callbackName;
  }

  @Override
  public final void onComplete(DataRequest<?, ?, VoteData> request)
  {
    VoteData voteData = request.getResult();
    // For example, an item count of "12" passes, while "" or "1.5" makes the whole result null.
    if ((voteData != null) && (voteData.getIfsuccess() == 1) && (voteData.getData() != null))
    {
      // Drop the result if any vote count is not a number
      for (VoteItemInfo iteminfo : voteData.getData().getIteminfo())
      {
        try
        {
          Integer.parseInt(iteminfo.getVotecount());
        }
        catch (NumberFormatException localNumberFormatException)
        {
          request.setResult(null);
          return;
        }
      }
    }
    else
    {
      request.setResult(null);
    }

  }

  @Override
  public final void onFailure(DataRequest<?, ?, VoteData> request)
  {
    DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
  }

  @Override
  public final void onSuccess(DataRequest<?, ?, VoteData> request)
  {
    if ((request.getResult() == null) || (request.getResult().getIfsuccess() != 1))
    {
      DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
      return;
    }
    
    // VoteCallback2 reads and updates the vote info stored here through getVoteInfo after a
    // successful vote.
    DetailCopyActivity.setVoteInfo(this.activity, request.getResult().getData());
    Gson gson = new Gson();
    DetailCopyActivity.setVoteRequestTask(this.activity, new VoteRequestTask(DetailCopyActivity.getVoteTaskContext(this.activity)));
    // m holds the active flag to restore after sending, with -1 meaning nothing to restore; i is
    // the flag passed to the page.
    int m = -1;
    int i = 0;
    // Checks the first vote id in the document body under record type 2, the type VoteCallback2
    // records after a successful vote.
    boolean isActive=SurveyStore.isRecorded(DetailCopyActivity.getVoteCheckContext(this.activity), DetailCopyActivity.getDocUnit(this.activity).getBody().getVote()[0], 2);
    
    if (isActive)
    {
      if (1 == DetailCopyActivity.getVoteInfo(this.activity).getIsactive())
      {
        m = DetailCopyActivity.getVoteInfo(this.activity).getIsactive();
        i = 1;
      }
      // A recorded vote is sent to the page as inactive (0). If it was active, the original 1 is
      // saved in m and put back after the call, so the stored vote info keeps its real state.
      DetailCopyActivity.getVoteInfo(this.activity).setIsactive(0);
    }
    
    if (DetailCopyActivity.getWebView(this.activity) != null)
      try
      {
        // The JSON is URL-encoded as UTF-8, and only the callback name goes through jsString. An
        // exception is printed, and the flag below is still restored.
        DetailCopyActivity.getWebView(this.activity).loadUrl("javascript:athene.complete('" + jsString(this.callbackName) + "',1,'" + URLEncoder.encode(gson.toJson(DetailCopyActivity.getVoteInfo(this.activity)), "UTF-8") + "'," + i + ")");
      }
      catch (Exception localException2)
      {
    	localException2.printStackTrace();
      }
      
    // Restore the active flag that was hidden from the page
    if (m != -1)
      DetailCopyActivity.getVoteInfo(this.activity).setIsactive(m);
    
  }

  /**
   * Escapes as in AdImageCallback: backslash, quotes, % and line-breaking characters become
   * JavaScript escapes, and null stays null.
   */
  private static String jsString(String value)
  {
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
      case '\\': sb.append("\\\\"); break;
      case '\'': sb.append("\\'"); break;
      case '"': sb.append("\\\""); break;
      case '%': sb.append("\\x25"); break;
      default:
        if (c < 0x20 || c == 0x2028 || c == 0x2029)
          sb.append(String.format("\\u%04x", (int) c));
        else
          sb.append(c);
      }
    }
    return sb.toString();
  }
}

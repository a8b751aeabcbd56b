/*
 * Handles the outcome of a vote cast from the detail page. A failure or missing network clears the
 * activity's voting flag, fails the JS callback and shows a message. On success the vote is
 * recorded under the vote id with type 2. The total and the chosen item's count are then raised
 * locally, every item's share is recomputed, and the updated vote info is sent to the page with
 * status 1.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.google.gson.Gson;
import com.tortemex.news2.vote.entity.VoteItemInfo;

public final class VoteCallback2
  implements VoteListener
{
  final DetailCopyActivity activity;
  final String callbackName;
  final String itemId;
  final String voteId;

  public VoteCallback2(DetailCopyActivity activity, String voteId, String itemId, String callbackName)
  {
    this.activity = activity;

    this.voteId = voteId;
    this.itemId = itemId;
    this.callbackName = callbackName;
  }

  @Override
  public final void onNetworkUnavailable()
  {
    DetailCopyActivity.setVoting(this.activity, false);
    DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
    DetailCopyActivity.getToastHelper(this.activity).showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
  }

  @Override
  public final void onVoteFailed()
  {
    DetailCopyActivity.setVoting(this.activity, false);
    DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
    new ThumbnailLoader(this.activity).loadThumbnail("投票未成功，请重试");
  }

  @Override
  public final void onVoteSuccess(String paramString)
  {
    SurveyStore.markRecorded(DetailCopyActivity.getVoteRecordContext(this.activity), this.voteId, 2);
    // Counts are stored as decimal strings, so each increment parses, adds one and converts back;
    // for example "41" becomes "42".
    DetailCopyActivity.getVoteInfo(this.activity).setVotecount(""+(1 + Integer.valueOf(DetailCopyActivity.getVoteInfo(this.activity).getVotecount()).intValue()));
    int i = 0;
    // The loop walks every item. Only the item whose id matches itemId gets its count raised, but
    // all items get their share refreshed against the new total. Example: with a new total of 40
    // and an item count of 10, the ratio 0.25 goes to formatRatio and that result is divided by
    // 10.
    while (i < DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().size())
    {
      if (this.itemId.equals(((VoteItemInfo)DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().get(i)).getId()))
        ((VoteItemInfo)DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().get(i)).setVotecount(""+(1 + Integer.valueOf(((VoteItemInfo)DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().get(i)).getVotecount()).intValue()));
      ((VoteItemInfo)DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().get(i)).setNump(DetailCopyActivity.formatRatio(Float.valueOf((float)Integer.valueOf(((VoteItemInfo)DetailCopyActivity.getVoteInfo(this.activity).getIteminfo().get(i)).getVotecount()).intValue() / Integer.valueOf(DetailCopyActivity.getVoteInfo(this.activity).getVotecount()).intValue())) / 10.0F);
      i += 1;
    }
    Gson gson = new Gson();
    // The voting flag is cleared before the page is notified.
    DetailCopyActivity.setVoting(this.activity, false);
    new ThumbnailLoader(this.activity).loadThumbnail("投票成功");

    if (DetailCopyActivity.getWebView(this.activity) != null)
      DetailCopyActivity.getWebView(this.activity).loadUrl("javascript:athene.complete('" + jsString(this.callbackName) + "',1,'" + jsString(gson.toJson(DetailCopyActivity.getVoteInfo(this.activity))) + "')");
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

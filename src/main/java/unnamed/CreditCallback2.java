/*
 * Callback for the credit request that DocLoadCallback sends for a subscribed channel. A failure
 * removes the channel id's key from preferences. An update with code 202 stores true under
 * subScroeAddedKey, the flag DocLoadCallback checks before asking for credits again.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.UserCreditMessage;

final class CreditCallback2
  implements UpdateCallback
{
  final String cateid;
  final DocLoadCallback owner;

  CreditCallback2(DocLoadCallback owner, String cateid)
  {
    this.owner = owner;
    this.cateid = cateid;
  }

  @Override
  public final void onFailure(Object result)
  {
    PreferenceUtil.removeKey(DetailCopyActivity.getCreditFailContext(this.owner.activity), this.cateid);
  }

  @Override
  public final void onSuccess(Object result)
  {
  }

  @Override
  public final void onUpdate(Object message)
  {
    UserCreditMessage localUserCreditMessage = (UserCreditMessage)message;
    if (202 == localUserCreditMessage.getCode())
    {
      PreferenceUtil.putBoolean(DetailCopyActivity.getCreditSuccessContext(this.owner.activity), "subScroeAddedKey", Boolean.valueOf(true));
      return;
    }
    localUserCreditMessage.getCode();
  }
}

/*
 * Records in preferences that the login score has been added. onUpdate and onSuccess both set
 * loginScroeAddedKey to true, onSuccess also stores the current time under loginScroeTimeKey, and
 * onFailure writes nothing.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

/**
 * 登录送积分回调
 */
public final class LoginScoreCallback5 implements UpdateCallback
{
    final DetailCopyActivity activity;

    public LoginScoreCallback5(DetailCopyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onUpdate(Object obj)
    {
        PreferenceUtil.put(DetailCopyActivity.getPrefsContext(activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public final void onFailure(Object obj)
    {
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Stores the time as epoch milliseconds, written before the flag is set.
        PreferenceUtil.putLong(DetailCopyActivity.getPrefsTimeContext(activity), "loginScroeTimeKey", System.currentTimeMillis());
        PreferenceUtil.put(DetailCopyActivity.getPrefsAddedContext(activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }
}

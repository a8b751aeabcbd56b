package unnamed;

import com.tortemex.share.activity.TenqtAuthoActivity;

/**
 * @title 获取AccessToken和ExpiresIn的回调
 */
public final class TenqtAuthCallback implements AuthCallback
{
    final TenqtAuthoActivity activity;
    
    public TenqtAuthCallback(TenqtAuthoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result)
    {
        // A null or failed response clears the authorized flag; success saves token and
        // expiry under the "tenqt" key. Either way the page then shows the result and closes.
        AuthResponse response = (AuthResponse)result;
        
        if (response != null && response.success)
        {
            String info = response.data.toString();
            String token = TencentShareSession.getAccessToken(info);
            String expires = TencentShareSession.getExpiresIn(info);
            // The expiry is stored with "/100" appended.
            ShareAccountStore.saveToken(TenqtAuthoActivity.getActivityContext(activity), "tenqt", token, expires + "/100");
        }
        else
        {
            TenqtAuthoActivity.setAuthorized(activity, false);
        }
        TenqtAuthoActivity.showResult(activity);
    }
}

package unnamed;

import com.tortemex.news2.bean.UserCreditMessage;
import com.tortemex.news2.share.BaseShareUtil;

/**
 * The daily share credit: once the server has counted it, "shareScroeAddedKey" is set so that no more share
 * credit is asked for until the main screen clears the flag the next day.
 */
public final class ShareScoreCallbackAlt implements UpdateCallback<UserCreditMessage> {
    final BaseShareUtil shareUtil;

    public ShareScoreCallbackAlt(BaseShareUtil shareUtil) {
        this.shareUtil = shareUtil;
    }

    @Override
    public void onUpdate(UserCreditMessage message) {
        PreferenceUtil.putValue(shareUtil.context, "shareScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public void onSuccess(UserCreditMessage message) {
        PreferenceUtil.putValue(shareUtil.context, "shareScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public void onFailure(UserCreditMessage message) {
    }
}

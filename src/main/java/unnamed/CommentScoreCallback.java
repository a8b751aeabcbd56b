package unnamed;

import com.tortemex.news2.bean.UserCreditMessage;
import com.tortemex.news2.share.BaseShareUtil;

/**
 * The daily comment credit: once the server has counted it, "commentScroeAddedKey" is set so that no more comment
 * credit is asked for until the main screen clears the flag the next day.
 */
public final class CommentScoreCallback implements UpdateCallback<UserCreditMessage> {
    final BaseShareUtil shareUtil;

    public CommentScoreCallback(BaseShareUtil shareUtil) {
        this.shareUtil = shareUtil;
    }

    @Override
    public void onUpdate(UserCreditMessage message) {
        PreferenceUtil.putValue(shareUtil.context, "commentScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public void onSuccess(UserCreditMessage message) {
        PreferenceUtil.putValue(shareUtil.context, "commentScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public void onFailure(UserCreditMessage message) {
    }
}

/*
 * Receives the outcome of the subscription-viewing credit request sent by DetailDocCallback.
 * Success saves a credit record for the category id. An update with code 202 sets the
 * subScroeAddedKey flag; DetailDocCallback reads both of these before asking again.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.UserCreditMessage;

/**
 * 订阅加分回调
 */
final class DetailCreditCallback implements UpdateCallback {
    final String cateid;
    final DetailDocCallback outer;

    DetailCreditCallback(DetailDocCallback outer, String cateid) {
        super();
        this.outer = outer;
        this.cateid = cateid;
    }

    @Override
    public final void onUpdate(Object obj) {
        UserCreditMessage userCreditMessage = (UserCreditMessage) obj;
        // Only code 202 sets the flag; any other code leaves it as it was.
        if (202 == userCreditMessage.getCode()) {
            PreferenceUtil.putValue(DetailActivity.getCreditFlagContext(this.outer.activity), "subScroeAddedKey", Boolean.valueOf(true));
        } else {
            userCreditMessage.getCode();
        }
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The record is keyed by the category id given at construction, so each category is
        // credited separately.
        PreferenceUtil.saveCreditRecord(DetailActivity.getCreditDoneContext(this.outer.activity), cateid);
    }
}

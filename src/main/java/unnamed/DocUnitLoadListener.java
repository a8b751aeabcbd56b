/*
 * Post-processes a document load result once the request completes. onSuccess and onFailure do
 * nothing, so all of the checking happens in onComplete.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.bean.DocUnit;

public final class DocUnitLoadListener implements PageListener2<DocUnit> {

    final MySubscriptionNewActivity activity;

    public DocUnitLoadListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, DocUnit> request) {

    }

    @Override
    public final void onFailure(DataRequest<?, ?, DocUnit> request) {

    }

    /**
     * A result counts as valid only if it has a non-empty meta document id, a body, non-empty body
     * text, and trimmed text other than a bare "<p>". For example, "  <p> " fails the check and
     * the result is replaced with null.
     */
    @Override
    public final void onComplete(DataRequest<?, ?, DocUnit> request) {
        if (request.getResult() != null) {
            DocUnit mainDocument = request.getResult();
            boolean isValid = !TextUtils.isEmpty(mainDocument.getDocumentIdfromMeta())
                    && mainDocument.getBody() != null && !TextUtils.isEmpty(mainDocument.getBody().getText())
                    && !mainDocument.getBody().getText().trim().equals("<p>");

            if (isValid) {
                // Only mode 513 gets an expiry time. It is set to now plus 1000*60*30 = 1,800,000
                // ms, which is 30 minutes.
                if (request.getMode() == 513) {
                    request.getResult().getBody().setExpiredTime(System.currentTimeMillis() + 1000 * 60 * 30);
                }
            } else {
                request.setResult(null);
            }

        }
    }
}

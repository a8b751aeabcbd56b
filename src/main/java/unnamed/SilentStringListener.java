/*
 * Request listener for the nickname screen whose success, failure and completion callbacks all do
 * nothing. The outcome of a request that uses it is not acted on.
 */
package unnamed;

import com.tortemex.news2.activity.EditNickNameActivity;

public final class SilentStringListener implements PageListener2<String> {
    final EditNickNameActivity activity;

    public SilentStringListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
    }
}

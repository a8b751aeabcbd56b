/*
 * Completes a request started by UserInfoManager.refresh and writes straight into that manager's
 * package-visible state.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.UserRealTimeInfo;

final class UserInfoListener implements PageListener2<UserRealTimeInfo> {
    final UserInfoManager owner;

    UserInfoListener(UserInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, UserRealTimeInfo> request) {
        // Stores the result even when it is null and pushes it to each listener. It clears loading
        // last, so a new refresh cannot start while listeners are still being notified.
        UserRealTimeInfo info = request.getResult();
        owner.info = info;
        for (MessageListener listener : owner.listeners) {
            listener.onDataChanged(info);
        }
        owner.loading = false;
    }

    @Override
    public final void onFailure(DataRequest<?, ?, UserRealTimeInfo> request) {
        // Only clears loading. needsRefresh stays false, so later refresh calls replay old info,
        // if any, instead of fetching again until invalidate is called.
        owner.loading = false;
    }

    @Override
    public final void onComplete(DataRequest<?, ?, UserRealTimeInfo> request) {
        // Do nothing.
    }
}

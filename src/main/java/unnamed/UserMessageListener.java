package unnamed;

import com.tortemex.news2.usercenter.bean.UserMessageBean;

/**
 * Forwards a non-null user message result to the singleton's listeners. Failures are silent and
 * never retried.
 */
final class UserMessageListener implements PageListener2<UserMessageBean> {
    final UserMessageManager owner;

    UserMessageListener(UserMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, UserMessageBean> request) {
        if (request != null) {
            UserMessageBean newMessages = request.getResult();
            if (newMessages != null) {
                UserMessageManager.getInstance().notifyListeners(newMessages);
            }
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, UserMessageBean> request) {

    }

    @Override
    public final void onComplete(DataRequest<?, ?, UserMessageBean> request) { }
}

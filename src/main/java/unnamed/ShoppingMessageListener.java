/*
 * Completes the request queued by UserMessageManager.refreshShoppingMessages. A non-null parsed
 * result is broadcast to every registered listener. Failure and completion are ignored.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.ShoppingMessageBean;

final class ShoppingMessageListener implements PageListener2<ShoppingMessageBean> {
    final UserMessageManager owner;

    ShoppingMessageListener(UserMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ShoppingMessageBean> request) {
        ShoppingMessageBean newMessage = request.getResult();
        if (newMessage != null) {
            // getInstance() returns the same singleton as owner, because the manager's constructor
            // is private.
            UserMessageManager.getInstance().notifyListeners(newMessage);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ShoppingMessageBean> request) { }

    @Override
    public final void onComplete(DataRequest<?, ?, ShoppingMessageBean> request) { }
}

/*
 * Adds follow, unfollow and item-click callbacks, plus data loading with a callback, on top of
 * plain data loading.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.UserCenterBean;
import com.tortemex.news2.usercenter.bean.UserCenterData;

public interface UserCenterActionListener extends UserCenterDataLoader {
    void onFollow(UserCenterBean bean);

    void onItemClicked(UserCenterBean bean);

    void loadDataWithCallback(UserCenterData data, UserCenterDataCallback callback);

    void onUnfollow(UserCenterBean bean);
}

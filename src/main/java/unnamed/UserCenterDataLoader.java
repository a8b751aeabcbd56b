/*
 * Single-method contract that takes UserCenterData and a callback for the result.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.UserCenterData;

public interface UserCenterDataLoader {
    void loadData(UserCenterData data, UserCenterDataCallback callback);
}

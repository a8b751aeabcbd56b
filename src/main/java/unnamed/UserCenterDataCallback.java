/*
 * Single-method receiver for a UserCenterData result.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.UserCenterData;

public interface UserCenterDataCallback {
    void onResult(UserCenterData data);
}

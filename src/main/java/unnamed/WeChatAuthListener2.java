/*
 * Handles the result of a user-profile request for a login manager. A profile with a nickname or
 * head image is saved and reported as a login, a failure is reported as a logout, and a nonzero
 * error code clears the result.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.share.wechat.WeChatBean;

final class WeChatAuthListener2 implements PageListener2<WeChatBean>{
    final WeChatManager loginContext;

    WeChatAuthListener2(WeChatManager wechatLogin) {
        this.loginContext = wechatLogin;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, WeChatBean> task) {
        WeChatBean treeinfo = (WeChatBean) task.getResult();
        String nickName = treeinfo.getNickname();
        String headImg = treeinfo.getHeadimgurl();
        if(!TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(headImg))
        {
            ImageCache.saveUserInfo(loginContext.activity, "wechat", nickName,headImg);
            loginContext.callback.onLogin();
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, WeChatBean> task) {
        if (loginContext.callback != null){
            loginContext.callback.onLogout();
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, WeChatBean> task) {
        int error = task.getResult().getErrcode();
        if(error !=0){
            // Later readers of task.getResult() then get null instead of the error profile.
            task.setResult(null);
        }
    }

}

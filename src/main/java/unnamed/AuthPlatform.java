package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * @title 社交平台的接口
 * 
 */
public interface AuthPlatform {
	/**
	 * 对外接口 授权登陆
	 * 
	 * @param act
	 * @param config
	 */
	void authorize(Activity act, AuthConfig config);

	/**
	 * 退出登陆
	 * 
	 * @param act
	 */
	Boolean logout(Activity act);

	/**
	 * 登陆
	 * @param act
	 */
    void login(Activity act);

	/**
	 * 分享内容
	 * 
	 * @param content
	 *            内容
	 * @param isNet
	 *            图片是否为网络地址
	 */
	Boolean send(ShareContent content, boolean isNet);

	/**
	 * 设置是否使用认证成功的提示
	 * 
	 * @param show
	 */
	void setShowDialog(boolean show);

	/**
	 * onActivityResult
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	void onActivityResult(int requestCode, int resultCode, Intent intent);

	/**
	 * 设置是否发送失败时自动重试
	 * 
	 * @param retry
	 */
	void setAutoRetry(boolean retry);

	/**
	 * 是否已授权可用
	 */
	Boolean isAvailable(Activity act);

	/**
	 * 授权绑定，结果告知 config.callbacks
	 */
	void bind(Activity act, AuthConfig config);

	/**
	 * 解除绑定
	 */
	void unbind(Activity act);
}

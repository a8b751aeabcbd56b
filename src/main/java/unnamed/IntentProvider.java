package unnamed;

import android.content.Intent;

/**
 * 创建Intent实例的提供器
 */
public interface IntentProvider {

	/**
	 *  创建一个新的Intent实例
	 */
	Intent createIntent();
}

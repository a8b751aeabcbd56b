/*
 * Handles the server reply after a head-image upload. When the reply carries an image URL, it
 * URL-decodes it, stores it as the thumbnails preference, clears the temporary-head flag and the
 * upload time, and submits it with the uid, token and type through HeadImageUploader. The text and
 * error callbacks do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.UserAccountCallbackUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class HeadImageCallback2 implements MessageCallback {
	final String uid;
	final String token;
	final String type;

	public HeadImageCallback2(String uid, String token, String type) {
		this.uid = uid;
		this.token = token;
		this.type = type;
	}

	@Override
	public final void displayData(Object obj) {
		String image = null;
		UserAccountCallbackUnit callbackUnit = (UserAccountCallbackUnit) obj;
		if (callbackUnit != null && callbackUnit.getData() != null) {
			image = callbackUnit.getData().getImage();
		}
		try {
			// A null reply, null data or an empty image skips every step below.
			if (!TextUtils.isEmpty(image)) {
				String head_thumbnails = URLDecoder.decode(image, "UTF-8");
				UserAccountPrefs.getInstance().putString2("thumbnails", head_thumbnails);
				UserAccountPrefs.getInstance().putBoolean2("is_head_temp", false);
				// -1 is also what UserAccountPrefs.getLong returns for a missing key.
				UserAccountPrefs.getInstance().putLong2("uploadHeadTime", -1L);
				HeadImageUploader.submitHeadImage(uid, token, head_thumbnails, type);
				UserAccountPrefs.getInstance().putString2("thumbnails", head_thumbnails);
			}
		} catch (UnsupportedEncodingException e) {
		}
	}

	@Override
	public final void displayText(String s) {

	}

	@Override
	public final void displayError(Object obj) {

	}

	@Override
	public final void displayErrorText(String s) {

	}
}

package unnamed;

import com.tortemex.news2.IfengNewsApp;

public final class HeadImageUploader {
	/**
	 * Fire-and-forget: the four values fill the URL format in order, encoded, and the reply is ignored.
	 */
	public static void submitHeadImage(String uid, String toke, String imageUrl, String type) {
		EmptyUploadCallback headImageCallback = new EmptyUploadCallback();
		IfengNewsApp.getRequestQueue().add(new DataRequest
			(UrlBuilder.build(String.format(ApiUrls.submitHeadImageUrl, new Object[] {UrlBuilder.encode(uid), UrlBuilder.encode(toke), UrlBuilder.encode(imageUrl), UrlBuilder.encode(type)})), headImageCallback, String.class, 257).build());
	}
}

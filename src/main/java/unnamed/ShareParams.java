/*
 * Mutable holder for share text and a list of image URLs; the setters store the given references
 * as they are, null included.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分享参数
 */
public final class ShareParams {
	/**
	 * 要分享的内容
	 */
	public String content;
	/**
	 * 要分享的缩略图图片
	 */

	public ArrayList<String> imageUrls;

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
}

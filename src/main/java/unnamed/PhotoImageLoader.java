package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.util.PhotoModeUtil;

/**
 * 图加载统一管理类
 */
public final class PhotoImageLoader {

	public Context context;

	public PhotoImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Loads only when the url is non-empty and either the photo mode is VISIBLE_PATTERN or
	 * WebViewJsHelper already has data cached for that url; otherwise the thumbnail is cleared,
	 * so a recycled row does not keep its previous image. An empty url leaves it untouched.
	 */
	public <T> void loadImage(ItemViewHolder2 holder,String url) {
			if (!TextUtils.isEmpty(url)) {
				Context c = this.context;
				boolean isPatternHasImages = PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN;
				if (isPatternHasImages || WebViewJsHelper.hasCachedData(url)) {
					IfengNewsApp.getFileCache().load(new DataRequest(url, holder.thumbnail, Bitmap.class,  this.context));
				} else {
					holder.thumbnail.setImageDrawable(null);
				}
			}
	}

	/** The same load into a video card row's thumbnail. */
	public void loadImage(VideoItemHolder holder, String url) {
		ItemViewHolder2 target = new ItemViewHolder2();
		target.thumbnail = holder.thumbnail;
		loadImage(target, url);
	}
}

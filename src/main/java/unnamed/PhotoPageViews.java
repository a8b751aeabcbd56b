package unnamed;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * 视图组件
 *
 */
public final class PhotoPageViews {
	
	/**
	 * 图片浏览
	 */
	public PhotoView photoView;
	/**
	 * 图片重试按钮 
	 */
	public ImageView imageView;
	/**
	 * 视图存根
	 */
	public ViewStub viewStub;
	
	/**
	 * 行视图，最多5行
	 */
	public LinearLayout[] rows = new LinearLayout[5];
}

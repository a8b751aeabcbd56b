/*
 * Returns image bytes for the "imgUrl" parameter, reading the disk cache first and downloading on
 * a miss; only non-null downloads are cached, and a missing URL yields null.
 */
package unnamed;

import java.util.Map;

final class ThumbTask extends AdTask<byte[]> {

	private Map<String, String> params = null;
	private DiskCache<byte[]> imageCache = null;

	public ThumbTask(Map<String, String> paramsMap) {
		this.params = paramsMap;
		imageCache = new DiskCache<byte[]>();
	}

	@Override
	public final byte[] call() {
		String k = (String) params.get("imgUrl");

		if (k == null) {
			return null;
		}
		byte[] rect = imageCache.get(k);

		if (rect == null) {
			rect = HttpHelper.getBytes(k);
			
			if (rect != null) {
				imageCache.put(k, rect);
			}
		}

		return rect;
	}

}

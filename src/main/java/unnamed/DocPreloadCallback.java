/*
 * Callback for the document prefetches queued by ChannelPreloadTask; only onComplete acts,
 * dropping results that lack a document id or usable body text.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.DocUnit;

final class DocPreloadCallback implements PageListener2<DocUnit> {

	final WeMediaChannelFragment owner;

	DocPreloadCallback(WeMediaChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(DataRequest<?, ?, DocUnit> request) {
	}

	@Override
	public void onFailure(DataRequest<?, ?, DocUnit> request) {
		// nothing to do;
	}

	@Override
	public void onComplete(DataRequest<?, ?, DocUnit> request) {
		if (request.getResult() != null) {
			DocUnit resObj = request.getResult();
			// Valid means a document id, a body, and body text that is non-empty and is not just
			// "<p>" after trimming.
			boolean valid = !TextUtils.isEmpty(resObj.getDocumentIdfromMeta()) && resObj.getBody() != null
					&& !TextUtils.isEmpty(resObj.getBody().getText()) && !resObj.getBody().getText().trim().equals("<p>");
			if (!valid) {
				request.setResult(null);// discard this request
			} else {
				if (request.getLoadType() == 513) {
					// 缩短缓存失效时间，30分钟后缓存失效
					request.getResult().getBody().setExpiredTime(System.currentTimeMillis() + 1800000L);
				}
			}
		}
	}

}

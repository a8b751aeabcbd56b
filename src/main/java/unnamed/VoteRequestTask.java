/*
 * Sends one vote for voteId and itemId, which must be set before submitVote, and maps the response
 * to the VoteListener callbacks.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.vote.entity.VoteResult;

/**
 * 远程发送一个请求的任务 <br/>
 * 
 */
public final class VoteRequestTask implements PageListener2<VoteResult> {

	private Context context;

	// 已投票的投票id
	public String voteId;

	// 投票选项id
	public String itemId;

	// 投票请求监听
	public VoteListener listener;

	public VoteRequestTask(Context context) {
		this.context = context;
	}

	public void submitVote() {
		if (voteId == null || itemId == null) {
			// If either id is missing, IllegalStateException is thrown before any network check.
			throw new IllegalStateException("VoteId and itemId should not be null, please call setItemId and setVoteId first!");
		}
		boolean networkAvailable;
		if (!NetworkUtil.isNetworkAvailable()) {
			if (listener != null) {
				// With no network, the listener is told and no request is queued.
				listener.onNetworkUnavailable();
			}
			networkAvailable = false;
		} else {
			networkAvailable = true;
		}
		if (networkAvailable) {
			// 投票请求
			String url = UrlBuilder.build(context, String.format(ApiUrls.VOTE_URL, voteId, itemId));
			IfengNewsApp.getRequestQueue().addRequest(new DataRequest(url, this, VoteResult.class, ResponseParsers.voteResultParser(), false, 259));
		}
	}

	@Override
	public void onSuccess(DataRequest<?, ?, VoteResult> request) {
		VoteResult result = request.getResult();
		// Success needs both ifsuccess 1 and msg "ok"; anything else counts as failure.
		if (result.getIfsuccess() == 1 && result.getMsg().equals("ok")) {
			if (listener != null) {
				listener.onVoteSuccess(this.voteId);
			}
		} else {
			if (listener != null) {
				listener.onVoteFailed();
			}
		}
	}

	@Override
	public void onFailure(DataRequest<?, ?, VoteResult> request) {
		if (listener != null) {
			listener.onVoteFailed();
		}
	}

	@Override
	public void onComplete(DataRequest<?, ?, VoteResult> request) {
		
	}
}

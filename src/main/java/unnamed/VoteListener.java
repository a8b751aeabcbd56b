package unnamed;

/**
 * 投票结果监听
 */
public interface VoteListener {

	/**
	 * 网络不可用
	 */
	void onNetworkUnavailable();

	/**
	 * 投票成功
	 * @param idString 投票id
	 */
	void onVoteSuccess(String idString);

	/**
	 * 投票失败
	 */
	void onVoteFailed();

}

/*
 * Click handler that submits the vote by calling VoteActivity's static submitVote with the
 * activity given at construction.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.vote.VoteActivity;

/**
 * 提交投票点击监听
 */
public final class VoteClickListener implements View.OnClickListener {

	final VoteActivity activity;

	public VoteClickListener( VoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VoteActivity.submitVote(activity);
	}
}

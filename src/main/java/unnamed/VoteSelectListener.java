package unnamed;

import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * Told which item the user votes for in a VoteView.
 */
public interface VoteSelectListener {
    void submitVote(VoteItemInfo itemInfo);
}

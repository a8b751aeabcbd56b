package unnamed;

import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * Told which item the user votes for in a view built by VoteViewFactory.
 */
public interface VoteItemSelectListener {
    void onItemSelected(VoteItemInfo item);
}

package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.vote.entity.VoteItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a vote: its topic and the option most people chose, through the share dialog. Type 3 is
 * a vote still open, 4 one that has ended.
 */
public final class ShareHelper2 {
    private ShareHelper2() {
    }

    /** The option with the most votes (the first of equal ones); null when there is none. */
    public static VoteItemInfo findItem(List<VoteItemInfo> items) {
        VoteItemInfo leading = null;
        long most = -1;
        if (items != null) {
            for (VoteItemInfo item : items) {
                long count;
                try {
                    count = Long.parseLong(item.getVotecount());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                if (count > most) {
                    most = count;
                    leading = item;
                }
            }
        }
        return leading;
    }

    public static VoteItemInfo parseItemInfo(List<VoteItemInfo> items) {
        return findItem(items);
    }

    public static VoteItemInfo parseId(List<VoteItemInfo> items) {
        return findItem(items);
    }

    public static VoteItemInfo convertItemInfo(List<VoteItemInfo> items) {
        return findItem(items);
    }

    public static void share(Context context, String topic, VoteItemInfo item, String thumbnail, int type) {
        if (item == null) {
            return;
        }
        String content = (type == 4 ? "投票已结束，" : "") + "最多人选择：" + item.getTitle();
        ArrayList<String> thumbnails = new ArrayList<String>();
        if (!TextUtils.isEmpty(thumbnail)) {
            thumbnails.add(thumbnail);
        }
        new ExtendedShareHelper(context, new ShareMessageHandler(context), "", topic, content, thumbnails,
                item.getVoteid(), StatisticPageType.survey, ArticleType.vote).show(context);
    }

    public static void shareItem(Context context, String title, VoteItemInfo item, String thumbnail, int type) {
        share(context, title, item, thumbnail, type);
    }
}

/*
 * Applies a finished drag by moving the dragged item: it is removed from its old position and
 * inserted at the new one, then the list is refreshed. For example, with A B C D, moving from 0 to
 * 2 gives B C D and then B C A D.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

/**
 * 拖拽结束之后，通过监听其回调接口来刷新该Adapter的数据集
 * 
 * 栏目拖曳监听器.
 * 
 */
public final class SubscriptionDragListener implements ItemMoveListener {

    final MySubscriptionActivity activity;

    public SubscriptionDragListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemMove(int from, int to) {
        // A drop at the same position changes nothing, and the subscriptions are not marked as
        // changed.
        if (from != to) {
            MySubscriptionActivity.markSubscriptionsChanged(activity);
            SubscriptionCategoryInfo item = (SubscriptionCategoryInfo) MySubscriptionActivity.getAdapter(activity)
                    .getItem(from);
            MySubscriptionActivity.getAdapter(activity).removeItem(item);
            MySubscriptionActivity.getAdapter(activity).insertItem(item, to);
            MySubscriptionActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}

/*
 * Sorts TopicFocus entries by ascending num.
 */
package unnamed;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.TopicFocus;

import java.util.Comparator;

public final class TopicFocusNumComparator implements Comparator {
    final TopicDetailModuleActivity activity;

    public TopicFocusNumComparator(TopicDetailModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // A negative result puts obj first: nums 3 and 7 give -4, so 3 sorts before 7.
        return ((TopicFocus) obj).getNum() - ((TopicFocus) obj2).getNum();
    }
}

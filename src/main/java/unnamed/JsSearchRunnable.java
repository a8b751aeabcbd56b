/*
 * Starts a direct keyword search from the detail page. A keyword statistic is recorded first, then
 * the search screen opens with the keyword and the activity's page reference.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.bean.statistics.ActionStatistic.Builder;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

/*
 * 搜索页面
 * 
 */
public final class JsSearchRunnable implements Runnable
{
    /**
     * Kept exactly as received; no trimming or empty check is done before the search starts.
     */
    final String keyword;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsSearchRunnable(JsInterface jsInterface, String text)
    {
        this.jsInterface = jsInterface;
        keyword = text;
    }

    public final void run()
    {
        (new Builder()).addType(StatisticRecordAction.keywd).builder().runStatistics();
        SearchNewsActivity.startDirectSearch(jsInterface.activity, keyword, DetailCopyActivity.getPageRef(jsInterface.activity));
    }
}

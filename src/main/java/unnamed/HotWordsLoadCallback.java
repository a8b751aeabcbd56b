/*
 * Fills the search page's hot-word grid from a loaded HotWordsBean and hides the section when
 * nothing usable arrives. onComplete cleans the result in place: it removes null or empty words
 * from the index list and sets the request result to null when the bean or its list is missing or
 * empty. onSuccess shows the grid only for a non-null bean with at least one word. Any other
 * result falls through to onFailure, which hides the history layout and marks it collapsed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.bean.SearchBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 热词加载
 * SearchNewsActivity
 *
 */
public final class HotWordsLoadCallback implements PageListener2<HotWordsBean> {

    /**
     * 外部页面引用
     */
    final SearchNewsActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public HotWordsLoadCallback(SearchNewsActivity activity) {
        this.activity = activity;
    }


    /** 覆写方法，加载成功 */
    @Override
    public final void onSuccess(DataRequest<?, ?, HotWordsBean> request) {
        HotWordsBean bean = request.getResult();
        if (null != bean && null != bean.getIndex() && bean.getIndex().size() > 0) {
            ArrayList<String> hotWordsList = bean.getIndex();
            // The adapter is stored on the activity and then read back when it is handed to the
            // grid, so the grid gets the adapter just created from the word list.
            SearchNewsActivity.setHistoryAdapter(activity, new SearchHistoryAdapter(activity, SearchBean.getSearchBean(hotWordsList), 1));
            // With four or fewer words (for example 3), the grid stops drawing its last line and
            // the clear-history layout is hidden. With 5 or more, both are left as they were.
            if (hotWordsList.size() <= 4) {
                SearchNewsActivity.getHotSearchGrid(activity).setIsDrawLastLine(false);
                SearchNewsActivity.getClearHistoryLayout(activity).setVisibility(View.GONE);
            }
            SearchNewsActivity.getHotSearchGrid(activity).setAdapter(SearchNewsActivity.getHistoryAdapter(activity));
            SearchNewsActivity.setHistoryExpanded(activity, true);
            SearchNewsActivity.getHistoryLayout(activity).setVisibility(View.VISIBLE);
        } else {
            onFailure(request);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, HotWordsBean> request) {
        SearchNewsActivity.getHistoryLayout(activity).setVisibility(View.GONE);
        SearchNewsActivity.setHistoryExpanded(activity, false);
    }


    /** 覆写方法，加载结束 */
    @Override
    public final void onComplete(DataRequest<?, ?, HotWordsBean> request) {
        HotWordsBean bean = request.getResult();
        if (null != bean) {
            ArrayList<String> whiteWords = bean.getIndex();
            if (null != whiteWords && !whiteWords.isEmpty()) {
                Iterator<String> iterator = whiteWords.iterator();
                while (iterator.hasNext()) {
                    // TextUtils.isEmpty treats both null and "" as empty, so both kinds of entry
                    // are dropped. Iterator.remove is used because removing through the list
                    // during iteration would throw ConcurrentModificationException.
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                    }
                }
            } else {
                request.setResult(null);
            }
        } else {
            request.setResult(null);
        }
    }


}

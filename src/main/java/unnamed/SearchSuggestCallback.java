/*
 * Shows search suggestion words in the search screen's hot-words grid. onComplete removes empty
 * words, or nulls the result when there are none. onSuccess shows non-empty data and otherwise
 * falls back to onFailure. showLoading decides whether failure stops the refresh animation and
 * shows a toast, or only hides the hot-words area.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.bean.SearchBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* <!--搜索提示，处理关键字并显示搜索结果 -->
*/
public final class SearchSuggestCallback implements PageListener2<List<String>> {
    /**
     * true:显示提示
     */
    final boolean showLoading;
    final SearchNewsActivity activity;
    public SearchSuggestCallback(SearchNewsActivity activity, boolean showLoading) {
    	this.activity=activity;
        this.showLoading = showLoading;
    }

    /**
     * Shows the hot-words area and wraps each non-empty word in a SearchBean, flagged when its
     * channel is already ordered. The grid's adapter is created on first use; later calls swap the
     * items in. Both paths use display mode 2.
     */
    private void showSearchResults(List<String> data) {
    	SearchNewsActivity.getHotWordsLayout(activity).setVisibility(View.VISIBLE);
    	ArrayList<SearchBean> searchResults = new ArrayList<SearchBean>();
        for (String word : data) {
            if (!TextUtils.isEmpty(word)) {
                SearchBean item = new SearchBean();
                if (ApiUrls.channelManager.isOrderChannel(word)) {
                    item.setIsAddChannel(true);
                }
                item.setContent(word);
                searchResults.add(item);
            }
        }

        if (SearchNewsActivity.getHotWordsAdapter(activity) == null) {
        	SearchNewsActivity.setHotWordsAdapter(activity,
                    new SearchHistoryAdapter(activity, searchResults, 2));
            SearchNewsActivity.getHotWordsGrid(activity).setAdapter(SearchNewsActivity.getHotWordsAdapter(activity));
        } else {
        	SearchNewsActivity.getHotWordsAdapter(activity).setItems(searchResults, 2);
            SearchNewsActivity.getHotWordsAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(DataRequest<?, ?, List<String>> dataRequest) {
        List<String> data = dataRequest.getData();
        if (data != null && data.size() > 0) {
            // Both branches show the results; with showLoading the refresh animation is also
            // stopped.
            if (showLoading) {
                showSearchResults(data);
                SearchNewsActivity.stopRefreshAnimation(activity);
            } else {
                showSearchResults(data);
            }
        } else {
            // Null or empty data is handled as a failure.
            onFailure(dataRequest);
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, List<String>> dataRequest) {
        if (showLoading) {
        	SearchNewsActivity.stopRefreshAnimation(activity);
            // With showLoading the user sees a load-failed toast; without it the hot-words area is
            // simply hidden.
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        } else {
        	SearchNewsActivity.getHotWordsLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, List<String>> dataRequest) {
        List<String> data = dataRequest.getData();
        if (data != null && data.size() > 0) {
            Iterator<String> iterator = data.iterator();
            while (iterator.hasNext()) {
                String tmp = iterator.next();
                if (TextUtils.isEmpty(tmp)) {
                    iterator.remove();
                }
            }
        } else {
            dataRequest.setResult(null);
        }
    }
}

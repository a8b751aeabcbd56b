/*
 * Runs a search with the input field's current text when the keyboard's search action is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortemex.news2.activity.SearchDetailActivity;

/**
 * 搜索动作
 * SearchDetailActivity
 *
 */
public final class SearchDetailEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 外部页面引用
     */
    final SearchDetailActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public SearchDetailEditorActionListener(SearchDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH starts a search; any other action id does nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is read from activity.searchInput rather than the view argument, and an
            // empty field is passed as "". The method returns false, so the TextView's default
            // action handling still runs.
            SearchDetailActivity.searchQuery(activity, activity.searchInput.getText().toString());
        }
        // 不消费该事件
        return false;
    }


}

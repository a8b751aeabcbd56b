/*
 * Runs a news search with the input field's text when the keyboard's search action is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortemex.news2.activity.SearchNewsActivity;

/**
 * 搜索动作
 * SearchNewsActivity
 *
 */
public final class SearchNewsEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 外部页面引用
     */
    final SearchNewsActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public SearchNewsEditorActionListener(SearchNewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text comes from the activity's search input, and an empty field is passed as "".
            // Returning false leaves the action unconsumed, so default handling still runs.
            activity.search(SearchNewsActivity.getSearchInput(activity).getText().toString());
        }
        // 不消费该事件
        return false;
    }


}

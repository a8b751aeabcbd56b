/*
 * Keeps the search page's clear button and view switcher in step with whether the input is empty,
 * on every text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tortemex.news2.activity.SearchDetailActivity;

/**
 * 变更监听
 * SearchDetailActivity
 *
 */
public final class SearchDetailTextWatcher implements TextWatcher {

    /**
     * 外部页面引用
     */
    final SearchDetailActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public SearchDetailTextWatcher(SearchDetailActivity activity) {
        this.activity = activity;
    }


    /** 输入字符发生变化事件 */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = TextUtils.isEmpty(s);
        int state = empty ? View.GONE : View.VISIBLE;
        // Empty text hides the clear button and shows switcher child 1, and any text shows the
        // button and child 0. Each view changes only when its state differs, so typing "ab" after
        // "a" updates nothing.
        if (SearchDetailActivity.getClearButton(activity).getVisibility() != state) {
            SearchDetailActivity.getClearButton(activity).setVisibility(state);
        }
        state = empty ? 1 : 0;
        if (state != SearchDetailActivity.getViewSwitcher(activity).getDisplayedChild()) {
            SearchDetailActivity.getViewSwitcher(activity).setDisplayedChild(state);
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不关心这个事件，这里空实现即可
    }


    @Override
    public final void afterTextChanged(Editable s) {
        // 不关心这个事件，这里空实现即可
    }


}

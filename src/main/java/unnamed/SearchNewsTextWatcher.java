/*
 * Keeps the news search page's clear icon and view switcher in step with whether the input is
 * empty. The icon is passed in at construction, while the switcher is fetched from the activity on
 * each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.activity.SearchNewsActivity;

/**
 * 变更监听
 * SearchNewsActivity
 *
 */
public final class SearchNewsTextWatcher implements TextWatcher {

    /**
     * 外部页面引用
     */
    final SearchNewsActivity activity;

    /**
     * 清除按钮
     */
    final ImageView clearIcon;


    /**
     * 构造函数
     * @param activity 外部页面引用
     * @param clearIcon 清除按钮
     */
    public SearchNewsTextWatcher(SearchNewsActivity activity, ImageView clearIcon) {
        this.activity = activity;
        this.clearIcon = clearIcon;
    }


    /** 输入字符发生变化事件 */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = TextUtils.isEmpty(s);
        int state = empty ? View.GONE : View.VISIBLE;
        // Empty text hides the clear icon and shows switcher child 1, and any text shows the icon
        // and child 0. Comparing first skips redundant updates; for example, typing a second
        // character changes neither view.
        if (clearIcon.getVisibility() != state) {
            clearIcon.setVisibility(state);
        }
        state = empty ? 1 : 0;
        if (state != SearchNewsActivity.getViewSwitcher(activity).getDisplayedChild()) {
            SearchNewsActivity.getViewSwitcher(activity).setDisplayedChild(state);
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

/*
 * Hides the soft keyboard whenever the touched view receives a touch event, without consuming the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tortemex.news2.activity.SearchNewsActivity;

/**
 * 点击事件
 * SearchNewsActivity
 *
 */
public final class SearchNewsTouchListener implements View.OnTouchListener {

    /**
     * 外部页面引用
     */
    final SearchNewsActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public SearchNewsTouchListener(SearchNewsActivity activity) {
        this.activity = activity;
    }


    /** 触摸时收起键盘 */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This runs for every event of a gesture, including down, move and up. HIDE_NOT_ALWAYS
        // leaves the keyboard open when it was shown with SHOW_FORCED.
        SearchNewsActivity.getInputMethodManager(activity).
                hideSoftInputFromWindow(SearchNewsActivity.getSearchInput(activity).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false lets the view go on with its own touch handling, such as scrolling or
        // clicks.
        return false;
    }


}

/*
 * Focus listener that hides the soft keyboard when the watched view loses focus. Gaining focus
 * changes nothing here.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

/**
 * 输入框焦点监听器.
 * 
 */
public final class PlotTopicFocusListener implements View.OnFocusChangeListener {

    final PlotTopicModuleActivity activity;

    public PlotTopicFocusListener(PlotTopicModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            activity.setSoftInputVisible(false);
        }
    }
}

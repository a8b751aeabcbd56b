/*
 * Hides the soft keyboard on the slide screen whenever the watched view loses focus; gaining focus
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.SlideActivity;

/**
* <!--输入框是否交互的监测 -->
*/
public final class FocusLossListener implements View.OnFocusChangeListener {

	 final SlideActivity activity;
    public FocusLossListener(SlideActivity activity) {
    	this.activity=activity;
	}

	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            SlideActivity.hideKeyboard(activity);
        }
    }
}

/*
 * Click handler for the comment input area. It hides the soft keyboard first, then opens the demo
 * document with the slide screen's context.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.SlideActivity;

/**
* <!-- 评论输入框的点击监听，系统输入法消失 -->
*/
public final   class InputAreaClickListener implements View.OnClickListener {
	final SlideActivity activity;
    public InputAreaClickListener(SlideActivity activity) {
    	this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        SlideActivity.hideKeyboard(activity);
        ExtensionIntentLauncher.openDemoDocument(SlideActivity.getContext(activity));
    }
}

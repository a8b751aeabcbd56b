/*
 * Hides the topic's comment panel when the watched view loses focus. Gaining focus does nothing
 * here.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.TopicDetailModuleActivity;

public final class TopicFocusListener implements View.OnFocusChangeListener {
	final TopicDetailModuleActivity activity;
	public TopicFocusListener(TopicDetailModuleActivity activity){this.activity = activity;}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus){
			activity.toggleCommentPanel(false);
		}
	}

}

/*
 * Runnable that sets the given TextView's text color to one fixed opaque ARGB value when run.
 */
package unnamed;

import android.widget.TextView;

import com.tortemex.news2.activity.SearchNewsActivity;

/**
 * <!-- resetTextColor 任务-->
 */
public final class ResetTextColorTask implements Runnable {

    final TextView view;
     final SearchNewsActivity activity;
    public ResetTextColorTask(SearchNewsActivity activity,TextView view) {
    	this.activity=activity;
        this.view = view;
    }

	@Override
	public void run() {
		view.setTextColor(0xff8492a7);

	}

}

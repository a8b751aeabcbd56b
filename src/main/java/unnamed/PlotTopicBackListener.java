/*
 * Routes the topic screen's back button to onBackPressed, so pressing it matches the system back
 * key.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

/**
 * 返回上一层.
 * 
 */
public final class PlotTopicBackListener implements View.OnClickListener {

    final PlotTopicModuleActivity activity;

    public PlotTopicBackListener(PlotTopicModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.onBackPressed();
    }
}

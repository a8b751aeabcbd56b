/*
 * Click handler that first hides the soft keyboard on the topic screen and then passes the same
 * activity to ExtensionIntentLauncher.openDemoDocument.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

public final class CloseKeyboardClickListener implements View.OnClickListener {

    final PlotTopicModuleActivity activity;

    public CloseKeyboardClickListener(PlotTopicModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setSoftInputVisible(false);
        ExtensionIntentLauncher.openDemoDocument(activity);
    }
}

/*
 * Hides the comment panel and then opens the demo document through ExtensionIntentLauncher, both
 * for the same beauty detail activity.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class HideCommentClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;

    public HideCommentClickListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BeautyDetailAcitivty.setCommentPanelVisible(activity,false);
        ExtensionIntentLauncher.openDemoDocument(this.activity);
    }

}

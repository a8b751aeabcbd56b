/*
 * Click handler that clears the keyboard flag, hides the comment area, and then passes the
 * activity to ExtensionIntentLauncher.openDemoDocument, in that order.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class PhotoTextSubmitListener implements View.OnClickListener {

    final PhotoTextNewActivity activity;

    public PhotoTextSubmitListener(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoTextNewActivity.clearKeyboardFlag(activity);
        activity.setCommentVisible(false);
        ExtensionIntentLauncher.openDemoDocument(activity);
    }
}

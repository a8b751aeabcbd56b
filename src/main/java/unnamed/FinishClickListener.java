/*
 * Dialog button handler that resets the activity's input state through a static
 * PhotoTextNewActivity helper, whichever button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    final PhotoTextNewActivity activity;

    public FinishClickListener(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoTextNewActivity.resetInputStateOf(activity);
    }
}

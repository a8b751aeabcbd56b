/*
 * Positive-button handler for the save-image dialog. It casts the long-pressed view's context to
 * SlideActivity and asks it to save the picture, so that view must belong to a SlideActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.tortemex.news2.activity.SlideActivity;

final class SaveImageConfirmListener implements DialogInterface.OnClickListener {

    final View view;
    final SlidePhotoAdapter adapter;
    
    SaveImageConfirmListener(SlidePhotoAdapter adapter2, View view2) {
        adapter = adapter2;
        view = view2;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 //点击确定后的操作
        ((SlideActivity)view.getContext()).savePicture();
	}

}

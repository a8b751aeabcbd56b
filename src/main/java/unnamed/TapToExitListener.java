/*
 * Forwards a tap on the photo to the hosting SlideActivity's onImageTap and ignores the tap
 * coordinates; in any other context the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.SlideActivity;

final class TapToExitListener implements ViewTapListener {

	final ImageLoadCallback owner;

	TapToExitListener(ImageLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onViewTap(View v, float x, float y) {
		if (owner.holder.adapter.context instanceof SlideActivity) {
			((SlideActivity) owner.holder.adapter.context).onImageTap();
		}
	}

}

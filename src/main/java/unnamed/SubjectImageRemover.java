/*
 * Removes the photo id at a given index from the activity's list. A null list, or an index at or
 * past the list's size, is ignored.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectImageRemover implements ImageRemoveListener {

	final SubjectActivity activity;

	public SubjectImageRemover(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void remove(int index) {
		if (activity.mPhotoIdList != null
				&& activity.mPhotoIdList.size() > index) {
			activity.mPhotoIdList.remove(index);
		}
	}
}

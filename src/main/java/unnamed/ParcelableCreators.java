/*
 * Wraps a ParcelableFactory as a Parcelable.Creator. On every SDK level the returned creator is a
 * ParcelCreatorAdapter.
 */
package unnamed;

import android.os.Build;
import android.os.Parcelable;

public final class ParcelableCreators {

	public static <T> Parcelable.Creator<T> createCreator(ParcelableFactory<T> parcelableFactory) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			new ParcelableCreatorAdapter<T>(parcelableFactory);
		}
		return new ParcelCreatorAdapter<T>(parcelableFactory);
	}
}

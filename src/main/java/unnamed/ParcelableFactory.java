package unnamed;

import android.os.Parcel;

/**
 * Builds objects of a Parcelable type for the creators of ParcelableCreators.
 */
public interface ParcelableFactory<T> {

    /** loader is null when the parcel was read without one. */
    T create(Parcel parcel, ClassLoader loader);

    T[] createArray(int size);
}

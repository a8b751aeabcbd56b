package unnamed;

import android.os.Parcel;

/**
 * The support library's ParcelableCompatCreatorCallbacks under its shrunk name: a(in, loader)
 * reads one object, a(size) makes the array.
 */
public interface bj<T> {
    T a(Parcel in, ClassLoader loader);

    T[] a(int size);
}

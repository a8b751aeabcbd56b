package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts a ParcelableFactory to the plain Parcel creator contract, without a class loader.
 */
final class ParcelCreatorAdapter<T> implements Parcelable.Creator<T> {
    private final ParcelableFactory<T> factory;

    ParcelCreatorAdapter(ParcelableFactory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return factory.create(source, null);
    }

    @Override
    public T[] newArray(int size) {
        return factory.createArray(size);
    }
}

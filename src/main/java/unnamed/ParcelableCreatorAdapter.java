/*
 * Adapts a ParcelableFactory to Android's class-loader-aware Parcelable creator. Both
 * createFromParcel forms and newArray delegate to the factory, and the plain form passes a null
 * class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
    private final ParcelableFactory<T> parcelableHelper;

    public ParcelableCreatorAdapter(ParcelableFactory<T> helper) {
        parcelableHelper = helper;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return parcelableHelper.create(source, null);
    }

    @Override
    public T createFromParcel(Parcel parcel, ClassLoader loader) {
        return parcelableHelper.create(parcel, loader);
    }

    @Override
    public T[] newArray(int size) {
        return parcelableHelper.createArray(size);
    }
}

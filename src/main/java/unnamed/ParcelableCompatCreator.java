package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class ParcelableCompatCreator<T> implements Parcelable.Creator<T> {
    final ParcelableCompatCreatorCallbacks<T> callbacks;

    public ParcelableCompatCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final T createFromParcel(Parcel in) {
        return callbacks.createFromParcel(in, null);
    }

    @Override
    public final T[] newArray(int size) {
        return callbacks.newArray(size);
    }
}

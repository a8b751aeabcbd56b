package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class bi<T> implements Parcelable.Creator<T> {
    final bj<T> a;

    public bi(bj<T> a) {
        this.a = a;
    }

    @Override
    public final T createFromParcel(Parcel in) {
        return a.a(in, null);
    }

    @Override
    public final T[] newArray(int size) {
        return a.a(size);
    }
}

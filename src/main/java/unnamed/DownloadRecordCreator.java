/*
 * Parcelable.Creator for DownloadRecord: rebuilds one record through its Parcel constructor and
 * allocates null-filled arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.DownloadRecord;

/**
 * 下载记录实体的 Parcelable.Creator
 */
public final class DownloadRecordCreator implements Parcelable.Creator<DownloadRecord> {

    @Override
    public DownloadRecord createFromParcel(Parcel source) {
        return new DownloadRecord(source);
    }

    @Override
    public DownloadRecord[] newArray(int size) {
        return new DownloadRecord[size];
    }
}

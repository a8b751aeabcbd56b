package com.tortemex.android.games.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DownloadRecordCreator;

/**
 * One app download as kept in the download table (see DownloadDbHelper). status: 100 waiting, 101
 * downloading, 102 downloaded, 103 installing, 104 installed, 105 paused, 107/108 to be dropped.
 */
public final class DownloadRecord implements Parcelable {
    public static final Parcelable.Creator<DownloadRecord> CREATOR = new DownloadRecordCreator();

    public int id;
    public String taskType = "";
    public int taskPriority;
    public String mimeType = "";
    public String etag = "";
    public int retryCount;
    public String lastModified = "";
    public String recomId;
    public String gameId;
    public String iconUrl;
    public String name;
    public String downloadUrl;
    public String filePath = "";
    public String versionName = "";
    public String packageName = "";
    public long totalBytes;
    public long downloadedSize;
    public int status;
    public long updatedTime;
    public long createTime;

    /** Not stored: bytes per second of the running download. */
    public long speed;
    /** Not stored: the running task's notes (task_id, error, startDownloadTime, startDownloadByte). */
    public Bundle extras = new Bundle();

    public DownloadRecord() {
    }

    public DownloadRecord(Parcel in) {
        id = in.readInt();
        taskType = in.readString();
        taskPriority = in.readInt();
        mimeType = in.readString();
        etag = in.readString();
        retryCount = in.readInt();
        lastModified = in.readString();
        recomId = in.readString();
        gameId = in.readString();
        iconUrl = in.readString();
        name = in.readString();
        downloadUrl = in.readString();
        filePath = in.readString();
        versionName = in.readString();
        packageName = in.readString();
        totalBytes = in.readLong();
        downloadedSize = in.readLong();
        status = in.readInt();
        updatedTime = in.readLong();
        createTime = in.readLong();
        speed = in.readLong();
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(taskType);
        out.writeInt(taskPriority);
        out.writeString(mimeType);
        out.writeString(etag);
        out.writeInt(retryCount);
        out.writeString(lastModified);
        out.writeString(recomId);
        out.writeString(gameId);
        out.writeString(iconUrl);
        out.writeString(name);
        out.writeString(downloadUrl);
        out.writeString(filePath);
        out.writeString(versionName);
        out.writeString(packageName);
        out.writeLong(totalBytes);
        out.writeLong(downloadedSize);
        out.writeInt(status);
        out.writeLong(updatedTime);
        out.writeLong(createTime);
        out.writeLong(speed);
        out.writeBundle(extras);
    }
}

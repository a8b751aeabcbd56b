package com.tortemex.android.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DownloadConstants;
import unnamed.GameDetailCreator;

/**
 * A game as the games server lists it ("id", "name", "ico", "category", "rate", "version",
 * "images", "size", "summary", "download"), with its gifts and the download record shown for it.
 * tag is a number of this object alone, the prefix of its row's view tags ("<tag>ico",
 * "<tag>progress", "<tag>download").
 */
public final class GameDetail implements Parcelable {
    public static final Parcelable.Creator<GameDetail> CREATOR = new GameDetailCreator();

    public String id;
    public int tag = DownloadConstants.taskIdCounter.getAndIncrement();
    public String position;
    public String name;
    public String iconUrl;
    /** Local file of the loaded icon. */
    public String iconPath;
    public String category;
    public float rating;
    public String version;
    /** Screenshot URLs, separated by commas. */
    public String images;
    public String size;
    public String summary;
    public String downloadUrl;
    public GameGift[] gifts = new GameGift[0];
    public DownloadRecord downloadRecord;

    public GameDetail() {
    }

    public GameDetail(Parcel in) {
        id = in.readString();
        tag = in.readInt();
        position = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        iconPath = in.readString();
        category = in.readString();
        rating = in.readFloat();
        version = in.readString();
        images = in.readString();
        size = in.readString();
        summary = in.readString();
        downloadUrl = in.readString();
        gifts = in.createTypedArray(GameGift.CREATOR);
        downloadRecord = in.readParcelable(DownloadRecord.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(tag);
        out.writeString(position);
        out.writeString(name);
        out.writeString(iconUrl);
        out.writeString(iconPath);
        out.writeString(category);
        out.writeFloat(rating);
        out.writeString(version);
        out.writeString(images);
        out.writeString(size);
        out.writeString(summary);
        out.writeString(downloadUrl);
        out.writeTypedArray(gifts, flags);
        out.writeParcelable(downloadRecord, flags);
    }
}

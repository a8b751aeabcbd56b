package com.tortemex.android.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DownloadConstants;
import unnamed.GamePopularizeCreator;

/**
 * A promoted game: a cell of a section on the games home or a banner page (focusUrl is the
 * banner image). id is a number of this object alone, the prefix of its cell's view tags.
 */
public final class GamePopularize implements Parcelable {
    public static final Parcelable.Creator<GamePopularize> CREATOR = new GamePopularizeCreator();

    public int id = DownloadConstants.taskIdCounter.getAndIncrement();
    public GameDetail detail;
    public String focusUrl;

    public GamePopularize() {
    }

    public GamePopularize(Parcel in) {
        id = in.readInt();
        detail = in.readParcelable(GameDetail.class.getClassLoader());
        focusUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeParcelable(detail, flags);
        out.writeString(focusUrl);
    }
}

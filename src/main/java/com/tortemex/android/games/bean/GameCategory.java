package com.tortemex.android.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GameCategoryCreator;

/** A game category: its id, name, the URL of its game list and its icon. */
public final class GameCategory implements Parcelable {
    public static final Parcelable.Creator<GameCategory> CREATOR = new GameCategoryCreator();

    public String id;
    public String name;
    public String url;
    public int iconResId;

    public GameCategory() {
    }

    public GameCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        iconResId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(url);
        out.writeInt(iconResId);
    }
}

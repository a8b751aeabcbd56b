package com.tortemex.android.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GamesSectionCreator;

/** A section of the games home: its label, its games, and the category its "more" link opens. */
public final class GamesSection implements Parcelable {
    public static final Parcelable.Creator<GamesSection> CREATOR = new GamesSectionCreator();

    public String label;
    public String more;
    public GameCategory category;
    public GamePopularize[] items = new GamePopularize[0];

    public GamesSection() {
    }

    public GamesSection(Parcel in) {
        label = in.readString();
        more = in.readString();
        category = in.readParcelable(GameCategory.class.getClassLoader());
        items = in.createTypedArray(GamePopularize.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(label);
        out.writeString(more);
        out.writeParcelable(category, flags);
        out.writeTypedArray(items, flags);
    }
}

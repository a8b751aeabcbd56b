package com.tortemex.android.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GameGiftCreator;

/** A gift pack of a game: its text, how many codes are left, and the code the user got (or ""). */
public final class GameGift implements Parcelable {
    public static final Parcelable.Creator<GameGift> CREATOR = new GameGiftCreator();

    public String gameId;
    public String bookId;
    public String title;
    public String description;
    public String activeNote;
    public int freeCodeCount;
    public String code = "";

    public GameGift() {
    }

    public GameGift(Parcel in) {
        gameId = in.readString();
        bookId = in.readString();
        title = in.readString();
        description = in.readString();
        activeNote = in.readString();
        freeCodeCount = in.readInt();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(gameId);
        out.writeString(bookId);
        out.writeString(title);
        out.writeString(description);
        out.writeString(activeNote);
        out.writeInt(freeCodeCount);
        out.writeString(code);
    }
}

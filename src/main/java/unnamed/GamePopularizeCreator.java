/*
 * Parcelable.Creator for GamePopularize that unpacks one object through its Parcel constructor and
 * returns null-filled arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.GamePopularize;

/**
 * 游戏推广实体的 Parcelable.Creator
 */
public final class GamePopularizeCreator implements Parcelable.Creator<GamePopularize> {

    @Override
    public GamePopularize createFromParcel(Parcel source) {
        return new GamePopularize(source);
    }

    @Override
    public GamePopularize[] newArray(int size) {
        return new GamePopularize[size];
    }

}

/*
 * Parcelable.Creator for GameDetail: each parcel goes through the Parcel constructor, and newArray
 * returns an empty array of the given length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.GameDetail;

/**
 * 游戏详情实体的 Parcelable.Creator
 */
public final class GameDetailCreator implements Parcelable.Creator<GameDetail> {

    @Override
    public GameDetail createFromParcel(Parcel source) {
        return new GameDetail(source);
    }

    @Override
    public GameDetail[] newArray(int size) {
        return new GameDetail[size];
    }

}

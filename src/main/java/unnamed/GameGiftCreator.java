/*
 * Parcelable.Creator for GameGift, rebuilding a gift from its Parcel constructor and sizing empty
 * arrays as requested.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.GameGift;

/**
 * 游戏礼包实体的 Parcelable.Creator
 */
public final class GameGiftCreator implements Parcelable.Creator<GameGift> {
    @Override
    public GameGift createFromParcel(Parcel source) {
        return new GameGift(source);
    }

    @Override
    public GameGift[] newArray(int size) {
        return new GameGift[size];
    }
}

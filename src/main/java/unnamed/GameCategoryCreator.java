/*
 * Parcelable.Creator for GameCategory that builds one instance through its Parcel constructor and
 * allocates null-filled arrays of any requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.GameCategory;

/**
 * 游戏分类实体的 Parcelable.Creator
 */
public final class GameCategoryCreator implements Parcelable.Creator<GameCategory> {

    @Override
    public GameCategory createFromParcel(Parcel source) {
        return new GameCategory(source);
    }

    @Override
    public GameCategory[] newArray(int size) {
        return new GameCategory[size];
    }

}

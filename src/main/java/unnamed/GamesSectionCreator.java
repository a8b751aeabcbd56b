/*
 * Parcelable.Creator for GamesSection: createFromParcel delegates to the Parcel constructor, and
 * newArray allocates an empty array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.android.games.bean.GamesSection;

/**
 * 游戏栏目实体的 Parcelable.Creator
 */
public final class GamesSectionCreator implements Parcelable.Creator<GamesSection> {

    @Override
    public GamesSection createFromParcel(Parcel source) {
        return new GamesSection(source);
    }

    @Override
    public GamesSection[] newArray(int size) {
        return new GamesSection[size];
    }

}

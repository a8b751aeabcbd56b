package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortemex.news2.IfengNewsApp;

import java.util.HashSet;
import java.util.Set;

/**
 * 已读和已赞记录: 列表按已读改变标题颜色, 已赞的条目不再重复点赞。记录存在偏好设置中, 重启后仍在。
 */
public final class ReadRecordStore {

    private static final String PREFS = "read_record";

    private static Set<String> read;

    private static Set<String> liked;

    private ReadRecordStore() {
    }

    public static synchronized boolean isRead(String id) {
        return id != null && load().contains(id);
    }

    public static synchronized void markRead(String id) {
        if (id != null && load().add(id)) {
            save("read", read);
        }
    }

    public static void addRecord(String id) {
        markRead(id);
    }

    public static synchronized boolean isLiked(String id) {
        return id != null && loadLiked().contains(id);
    }

    public static synchronized void markLiked(String id) {
        if (id != null && loadLiked().add(id)) {
            save("liked", liked);
        }
    }

    public static boolean contains(String id) {
        return isLiked(id);
    }

    public static void add(String id) {
        markLiked(id);
    }

    private static Set<String> load() {
        if (read == null) {
            read = new HashSet<String>(prefs().getStringSet("read", new HashSet<String>()));
        }
        return read;
    }

    private static Set<String> loadLiked() {
        if (liked == null) {
            liked = new HashSet<String>(prefs().getStringSet("liked", new HashSet<String>()));
        }
        return liked;
    }

    private static void save(String key, Set<String> ids) {
        prefs().edit().putStringSet(key, new HashSet<String>(ids)).apply();
    }

    private static SharedPreferences prefs() {
        return IfengNewsApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

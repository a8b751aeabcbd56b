package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences. Credit records (one key per channel id
 * that was already credited) are kept in a preferences file of their own so they can be reset
 * together.
 */
public final class PreferenceUtil {

    private static final String CREDIT_RECORDS = "credit_records";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences credits(Context context) {
        return context.getSharedPreferences(CREDIT_RECORDS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    /**
     * Stores a Boolean, String, Integer, Long or Float under its own type; anything else is
     * stored as its string form.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void saveValue(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    /**
     * Writes out whatever earlier calls have queued.
     */
    public static void save(Context context) {
        prefs(context).edit().commit();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void saveCreditRecord(Context context, String id) {
        credits(context).edit().putBoolean(id, true).apply();
    }

    public static boolean hasCreditRecord(Context context, String id) {
        return id != null && credits(context).contains(id);
    }

    public static boolean containsValue(Context context, String id) {
        return hasCreditRecord(context, id);
    }

    public static void removeKey(Context context, String id) {
        credits(context).edit().remove(id).apply();
    }

    public static void resetCreditRecords(Context context) {
        credits(context).edit().clear().apply();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which surveys (kind 1) and votes (kind 2) the user has taken part in, so a page can
 * show the results instead of asking again.
 */
public final class SurveyStore {

    private static final String PREFS = "survey_vote_records";

    private SurveyStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String id, int kind) {
        return kind + "_" + id;
    }

    /**
     * Records that the user took part in the survey or vote with the given id.
     */
    public static void markRecorded(Context context, String id, int kind) {
        if (context == null || id == null) {
            return;
        }
        prefs(context).edit().putBoolean(key(id, kind), true).commit();
    }

    public static boolean isRecorded(Context context, String id, int kind) {
        if (context == null || id == null) {
            return false;
        }
        return prefs(context).getBoolean(key(id, kind), false);
    }

    public static void markParticipated(Context context, String id, int kind) {
        markRecorded(context, id, kind);
    }

    public static void save(Context context, String id, int kind) {
        markRecorded(context, id, kind);
    }

    public static void showSurvey(Context context, String id, int kind) {
        markRecorded(context, id, kind);
    }

    public static void setVoteState(Context context, String id, int kind) {
        markRecorded(context, id, kind);
    }

    public static boolean hasParticipated(Context context, String id, int kind) {
        return isRecorded(context, id, kind);
    }
}

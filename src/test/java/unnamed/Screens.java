package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Waits and view lookups for tests of screens that load from the news server. The server answers on
 * other threads, so a wait both runs the main looper and lets real time pass.
 */
public final class Screens {

    private Screens() {
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper 100 ms of fake time on, then sleeps the given real milliseconds. */
    public static void step(long sleepMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (sleepMillis > 0) {
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Steps while the condition does not hold, at most the given number of steps; whether it holds at the end. */
    public static boolean waitUntil(int steps, long sleepMillis, Condition done) {
        for (int i = 0; i < steps; i++) {
            if (done.holds()) {
                return true;
            }
            step(sleepMillis);
        }
        return done.holds();
    }

    /** The same, with a step before the condition is first asked. */
    public static boolean stepUntil(int steps, long sleepMillis, Condition done) {
        for (int i = 0; i < steps; i++) {
            step(sleepMillis);
            if (done.holds()) {
                return true;
            }
        }
        return false;
    }

    /** The first TextView under the view (or the view) that shows the text, shown or not. */
    public static TextView findText(View view, String text) {
        return find(view, text, false);
    }

    /** The first visible TextView that shows the text, under visible parents only. */
    public static TextView findShownText(View view, String text) {
        return find(view, text, true);
    }

    private static TextView find(View view, String text, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (or the view), shown or not. */
    public static <T> T first(View view, Class<T> type) {
        return first(view, type, false);
    }

    /** The first visible view of the type, under visible parents only. */
    public static <T> T firstShown(View view, Class<T> type) {
        return first(view, type, true);
    }

    private static <T> T first(View view, Class<T> type, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews that show one, under visible parents, in tree order (none for null). */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts, true);
        return texts;
    }

    /** The same, visible or not. */
    public static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts, false);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean shownOnly) {
        if (view == null || shownOnly && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, shownOnly);
            }
        }
    }
}

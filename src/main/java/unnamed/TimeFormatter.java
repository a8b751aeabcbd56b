package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's time strings ("2014/06/11 10:30:00", "2014-06-11 10:30" or seconds since
 * the epoch) for the lists, and durations for the video views.
 */
public final class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] PATTERNS = {"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** The day the main screen last opened, as written by dateFormat. */
    public static String today;

    private TimeFormatter() {
    }

    public static Date now() {
        return new Date();
    }

    /** Null when the text is no time this class knows. */
    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (value.matches("\\d{10}")) {
            return new Date(Long.parseLong(value) * 1000L);
        }
        if (value.matches("\\d{13}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String pattern(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean sameDay(long a, long b) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        return sameDay(time, System.currentTimeMillis());
    }

    /** True when the time lies on an earlier day than today. */
    public static boolean isOutdated(long time) {
        return !isToday(time) && time < System.currentTimeMillis();
    }

    /** "刚刚", "5分钟前" or "3小时前" for a time of the last 24 hours; "" otherwise. */
    public static String formatRelativeTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0 || diff >= DAY) {
            return "";
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        return diff / HOUR + "小时前";
    }

    public static String formatUpdateTime(String text) {
        return formatRelativeTime(text);
    }

    /** "10:30" for today, "06-11 10:30" for another day; the text itself when it is no time. */
    public static String formatTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return text;
        }
        return isToday(date.getTime()) ? pattern("HH:mm", date) : pattern("MM-dd HH:mm", date);
    }

    /** The relative time when there is one, else the absolute one. */
    public static String format(String text) {
        String relative = formatRelativeTime(text);
        return TextUtils.isEmpty(relative) ? formatTime(text) : relative;
    }

    /** "2014-06-11"; the text itself when it is no time. */
    public static String formatDate(String text) {
        Date date = parse(text);
        return date == null ? text : dateFormat.format(date);
    }

    public static String currentTime() {
        return pattern("HH:mm", now());
    }

    /** A play position in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String format(long millis) {
        return formatSeconds(millis / 1000L);
    }

    private static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatDuration(long millis) {
        return format(millis);
    }

    public static String formatDuration(String seconds) {
        return formatSeconds(parseDuration(seconds));
    }

    /**
     * A length given as seconds ("95") or as "mm:ss"/"h:mm:ss", in seconds. 0 when it is neither.
     */
    public static long parseDuration(String length) {
        if (TextUtils.isEmpty(length)) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : length.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    public static String formatVideoLength(String length) {
        return formatDuration(length);
    }

    public static String formatAdLength(String length) {
        return formatDuration(length);
    }
}

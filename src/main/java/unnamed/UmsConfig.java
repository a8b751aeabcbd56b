package unnamed;

/** Settings of the games module's usage reports (UmsAgent). */
public final class UmsConfig {
    /** Where reports go: the games host, so it follows the ApiUrls host setting. */
    public static String serverUrl = "http://" + ApiUrls.GAMES_HOST;
    /** Held while the report settings are written. */
    public static final Object lock = new Object();

    private UmsConfig() {
    }
}

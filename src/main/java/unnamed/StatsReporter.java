package unnamed;

/**
 * Sends the log that a network diagnosis wrote, with the device's logcat, to the log server.
 */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report() {
        AppLogger.uploading = true;
        AppLogger.dumpLogcatToFile();
        AppLogger.uploadLogFile("netdiagnosis");
    }
}

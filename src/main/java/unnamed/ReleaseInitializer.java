package unnamed;

/**
 * Set-up of a release (not debuggable) build: uncaught exceptions go to CrashHandler, which
 * keeps a report for SendErrorReportService before the default handler ends the process.
 */
public final class ReleaseInitializer {

    private ReleaseInitializer() {
    }

    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
    }
}

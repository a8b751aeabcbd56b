package unnamed;

/**
 * Facts about the device and the installed app that IfengNewsApp gathers at start-up.
 */
public final class DeviceConfig {

    private static final DeviceConfig instance = new DeviceConfig();

    private volatile String appVersion = "";

    private DeviceConfig() {
    }

    public static DeviceConfig getInstance() {
        return instance;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion == null ? "" : appVersion;
    }
}

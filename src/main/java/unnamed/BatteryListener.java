package unnamed;

/**
 * Told by BatteryReceiver of the battery level (in percent) and the charging status.
 */
public interface BatteryListener {

    void onLevelChanged(int level);

    void onStatusChanged(int status);
}

package unnamed;

/**
 * The upgrade that UpgradeService is downloading; the service only keeps and drops its reference.
 */
public final class Upgrader {
}

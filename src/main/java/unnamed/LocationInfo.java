package unnamed;

/** A position for the usage reports; 0/0 when none is known. */
public final class LocationInfo {
    public double latitude;
    public double longitude;
}

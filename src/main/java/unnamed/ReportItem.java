package unnamed;

/**
 * A label/value pair with an on/off flag, carried as one entry of a report's JSON list.
 */
public final class ReportItem {

    public String label;
    public String value;
    public boolean enabled;
}

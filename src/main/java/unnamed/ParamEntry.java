/*
 * Holds one request key and value; StatRequestTask turns these into form fields.
 */
package unnamed;

public final class ParamEntry
{
    String key = null;
    String value = null;
    
    public ParamEntry(String k, String v)
    {
        key = k;
        value = v;
    }
}

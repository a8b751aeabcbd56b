/*
 * Result of an HttpUtil2 call: the server's status or a negative error code, plus the body text.
 */
package unnamed;

public final class HttpResult2
{
    public int statusCode;
    public String body;
}

package unnamed;

import java.util.List;

/**
 * A report packet the client sends after connecting: title, items, url, extra and content.
 */
public final class ReportMsg extends Message2 {

    public String title;
    public List<ReportItem> items;
    public String url;
    public String extra;
}

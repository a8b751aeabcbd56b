package unnamed;

/**
 * A page shown under a tab; it is told the statistic name of the page it stands for.
 */
public interface TabListener {

    void setPageName(String pageName);
}

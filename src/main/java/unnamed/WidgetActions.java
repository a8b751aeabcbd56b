package unnamed;

/**
 * The actions of the home-screen widgets' buttons, one array per widget size: [0] previous page,
 * [1] next page, [2] refresh (see WidgetUtils.bindClickActions), and the list the widgets show.
 */
public final class WidgetActions {

    public static final String[] ACTIONS_4X1 = actions("4x1");

    public static final String[] ACTIONS_4X2 = actions("4x2");

    public static final String[] ACTIONS_4X3 = actions("4x3");

    public static final String[] ACTIONS_4X4 = actions("4x4");

    /** The headline channel's list, which WidgetUtils.requestWidgetData loads for every widget. */
    public static final String DEFAULT_ACTIONS = "http://api.news.example/ClientNews?id=SYLB10";

    private WidgetActions() {
    }

    private static String[] actions(String size) {
        String prefix = "com.tortemex.news2.app.widget." + size + ".";
        return new String[] { prefix + "PREVIOUS", prefix + "NEXT", prefix + "REFRESH" };
    }
}

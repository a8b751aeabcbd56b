package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 简单的 HTML 解析: 逐个读出起始标签及其属性, 并找到对应的结束标签得到标签内的 HTML。
 * 注释、脚本和样式的内容被忽略; 没有结束标签的元素 (img、input、br 等) 内容为空。
 */
public final class HtmlParser {

    private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)((?:[^>\"']|\"[^\"]*\"|'[^']*')*)>");

    private static final Pattern ATTR = Pattern.compile("([a-zA-Z_:][-a-zA-Z0-9_:.]*)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>/]+)))?");

    private static final String VOID_TAGS = ",area,base,br,col,embed,hr,img,input,link,meta,param,source,track,wbr,";

    private final HtmlElements elements = new HtmlElements();

    private HtmlParser() {
    }

    public static HtmlParser parse(String html) {
        HtmlParser parser = new HtmlParser();
        if (html != null) {
            parser.read(html.replaceAll("(?s)<!--.*?-->", "")
                    .replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", ""));
        }
        return parser;
    }

    public HtmlElements getElements() {
        return elements;
    }

    private void read(String html) {
        // 尚未闭合的元素及其内容起点
        ArrayList<HtmlElement> open = new ArrayList<HtmlElement>();
        ArrayList<Integer> starts = new ArrayList<Integer>();
        Matcher m = TAG.matcher(html);
        while (m.find()) {
            String name = m.group(2).toLowerCase();
            if (m.group(1).length() == 0) {
                HtmlElement element = new HtmlElement(name);
                readAttributes(element, m.group(3));
                elements.add(element);
                boolean selfClosed = m.group(3).trim().endsWith("/");
                if (!selfClosed && VOID_TAGS.indexOf("," + name + ",") < 0) {
                    open.add(element);
                    starts.add(m.end());
                }
            } else {
                // 关闭最近的同名元素, 其间未闭合的元素一并结束
                for (int i = open.size() - 1; i >= 0; i--) {
                    if (open.get(i).tagName().equals(name)) {
                        for (int j = open.size() - 1; j >= i; j--) {
                            open.get(j).innerHtml = html.substring(starts.get(j), m.start());
                            open.remove(j);
                            starts.remove(j);
                        }
                        break;
                    }
                }
            }
        }
        for (int j = open.size() - 1; j >= 0; j--) {
            open.get(j).innerHtml = html.substring(starts.get(j));
        }
    }

    private static void readAttributes(HtmlElement element, String text) {
        Matcher m = ATTR.matcher(text);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            element.putAttr(m.group(1).toLowerCase(), value == null ? "" : value.replace("&amp;", "&"));
        }
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * HtmlParser 解析出的一个元素: 标签名、属性和标签内的 HTML
 */
public final class HtmlElement {

    private final String tagName;

    private final Map<String, String> attributes = new HashMap<String, String>();

    String innerHtml = "";

    HtmlElement(String tagName) {
        this.tagName = tagName;
    }

    void putAttr(String name, String value) {
        attributes.put(name, value);
    }

    /** 小写的标签名 */
    public String tagName() {
        return tagName;
    }

    /** 属性值, 没有该属性时为 "" */
    public String attr(String name) {
        String value = attributes.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    /** 标签内的 HTML, 不含标签本身 */
    public String html() {
        return innerHtml;
    }

    /** 标签内的文本: 去掉子标签, 还原常见实体, 合并空白 */
    public String text() {
        String text = innerHtml.replaceAll("(?s)<[^>]*>", "");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return text.replaceAll("\\s+", " ").trim();
    }

    @Override
    public String toString() {
        return "<" + tagName + ">" + innerHtml;
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * 文档中全部元素, 按起始标签在文档中的先后排列 (外层元素在其子元素之前)
 */
public final class HtmlElements extends ArrayList<HtmlElement> {

    private static final long serialVersionUID = 1L;
}

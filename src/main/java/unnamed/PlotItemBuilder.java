package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;

import java.util.ArrayList;

/**
 * 把 HTML 模块中的一个元素转成给定类型的专题模块数据
 */
public final class PlotItemBuilder {

    private PlotItemBuilder() {
    }

    /**
     * big_title/doc_title 取元素文本为标题 (标题内的链接成为 links), content 取元素内的 HTML 为正文,
     * diagram/atlas 取 src 为图片、alt 为说明, vote/survey 取 value 为投票或调查的 id。
     * 其他类型返回 null。
     */
    public static PlotTopicBodyItem build(HtmlElement element, String type) {
        PlotTopicBodyItem item = new PlotTopicBodyItem();
        item.setType(type);
        if ("big_title".equals(type) || "doc_title".equals(type)) {
            item.setTitle(element.text());
            item.setLinks(readLinks(element));
        } else if ("content".equals(type)) {
            item.setIntro(element.html().trim());
        } else if ("diagram".equals(type) || "atlas".equals(type)) {
            item.setThumbnail(element.attr("src"));
            item.setIntro(element.attr("alt"));
        } else if ("vote".equals(type) || "survey".equals(type)) {
            item.setPollId(element.attr("value"));
        } else {
            return null;
        }
        return item;
    }

    /** 元素内各个 a 标签的地址, 作为网页链接 */
    private static ArrayList<Extension> readLinks(HtmlElement element) {
        ArrayList<Extension> links = new ArrayList<Extension>();
        for (HtmlElement child : HtmlParser.parse(element.html()).getElements()) {
            if ("a".equals(child.tagName()) && !TextUtils.isEmpty(child.attr("href"))) {
                Extension link = new Extension();
                link.setType("web");
                link.setUrl(child.attr("href"));
                links.add(link);
            }
        }
        return links;
    }
}

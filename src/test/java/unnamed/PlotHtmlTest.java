package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plot topic's HTML module: HtmlParser lists the elements in document order (outer before
 * inner) with their attributes, text and inner HTML, and PlotItemBuilder turns each into the
 * module data its type needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PlotHtmlTest {

    @Test
    public void parserListsElementsInDocumentOrder() {
        HtmlElements elements = HtmlParser.parse(
                "<h2>Title</h2><p>One <a href='http://x.example/a'>link</a></p><img class=\"legend\" src=\"m.png\" alt=\"Map\"><input class=vote-content-block value=42/>")
                .getElements();
        List<String> tags = new ArrayList<String>();
        for (HtmlElement e : elements) {
            tags.add(e.tagName());
        }
        assertEquals("[h2, p, a, img, input]", tags.toString());
        assertEquals("One link", elements.get(1).text());
        assertEquals("One <a href='http://x.example/a'>link</a>", elements.get(1).html());
        assertEquals("legend", elements.get(3).attr("class"));
        assertEquals("", elements.get(3).attr("width"));
        assertEquals("42", elements.get(4).attr("value"));
    }

    @Test
    public void builderMapsElementsToModuleData() {
        HtmlElements elements = HtmlParser.parse(
                "<h3>Paths <a href=\"http://x.example/p\">more</a></h3><p>Two <b>paths</b></p><img src=\"a.png\" alt=\"Dock\"><input class=\"survey-content-block\" value=\"s7\">")
                .getElements();
        PlotTopicBodyItem title = PlotItemBuilder.build(elements.get(0), "doc_title");
        assertEquals("Paths more", title.getTitle());
        assertEquals("http://x.example/p", title.getLinks().get(0).getUrl());
        assertEquals("Two <b>paths</b>", PlotItemBuilder.build(elements.get(2), "content").getIntro());
        PlotTopicBodyItem atlas = PlotItemBuilder.build(elements.get(4), "atlas");
        assertEquals("a.png", atlas.getThumbnail());
        assertEquals("Dock", atlas.getIntro());
        assertEquals("s7", PlotItemBuilder.build(elements.get(5), "survey").getPollId());
        assertNull(PlotItemBuilder.build(elements.get(0), "table"));
    }
}

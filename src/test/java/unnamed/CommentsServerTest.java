package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;

import java.util.ArrayList;

import org.junit.Test;

/** CommentsDataParser reads a comment's ext2 field: the nickname only with a guid. */
public class CommentsServerTest {

    @Test
    public void ext2GivesTheNicknameOnlyWithAGuid() {
        CommentsData data = (CommentsData) new CommentsDataParser().parse("{\"comments\":{\"newest\":["
                + "{\"comment_contents\":\"a\",\"ext2\":\"{\\\"guid\\\":\\\"g1\\\",\\\"nickname\\\":\\\"Ann\\\"}\"},"
                + "{\"comment_contents\":\"b\",\"ext2\":\"{\\\"guid\\\":\\\"g2\\\"}\"},"
                + "{\"comment_contents\":\"c\",\"ext2\":\"not json\"}]}}");
        ArrayList<Comment> newest = data.getComments().getNewest();
        assertEquals("Ann", newest.get(0).getExt2());
        assertEquals("g1", newest.get(0).getGuid());
        assertNull(newest.get(1).getExt2());
        assertEquals("g2", newest.get(1).getGuid());
        assertNull(newest.get(2).getExt2());
    }
}

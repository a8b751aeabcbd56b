package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortemex.news2.bean.SubscriptionBean;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.bean.WeMediaChannelUnits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** Rules of the subscription list: subscribe/unsubscribe records, drag moves, we-media pages. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {

    @Before
    public void clear() {
        ApiUrls.subscriptionItems = new ArrayList<SubscriptionItem>();
        SubscriptionManager.hasChanges = false;
    }

    @Test
    public void unsubscribeKeepsTheRecordMarkedOff() {
        assertTrue(SubscriptionManager.subscribe("wm101"));
        assertTrue(SubscriptionManager.isSubscribed("wm101"));
        assertTrue(SubscriptionManager.hasChanges);
        assertTrue(SubscriptionManager.unsubscribe("wm101"));
        assertFalse(SubscriptionManager.isSubscribed("wm101"));
        assertEquals(1, ApiUrls.subscriptionItems.size());
        assertFalse(ApiUrls.subscriptionItems.get(0).isSubscribe());
        assertFalse(SubscriptionManager.subscribe(""));
    }

    @Test
    public void dropReachesTheMoveListener() {
        final int[] moved = new int[2];
        DropListener drop = new ItemMoveListener() {
            @Override
            public void onItemMove(int from, int to) {
                moved[0] = from;
                moved[1] = to;
            }
        };
        drop.drop(0, 2);
        assertEquals(0, moved[0]);
        assertEquals(2, moved[1]);
    }

    @Test
    public void channelSetupWritesAndReadsBackAsAnObject() throws Exception {
        SubscriptionBean setup = new SubscriptionBean();
        setup.getKeepPositionChannel().put(1, "财经");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(setup);
        SubscriptionBean copy = (SubscriptionBean) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("财经", copy.getKeepPositionChannel().firstEntry().getValue());
    }

    @Test
    public void weMediaPageParses() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/newsserver/data/wemedialisturl/index.json")),
                StandardCharsets.UTF_8);
        WeMediaChannelUnits units = ResponseParsers.weMediaChannelParser().parse(json);
        assertEquals(1, units.getStatus());
        assertEquals(2, units.getData().size());
        assertEquals("wm101", units.getList().get(0).getCatid());
        assertEquals("doc", units.getList().get(0).getLinks().get(0).getType());
    }
}

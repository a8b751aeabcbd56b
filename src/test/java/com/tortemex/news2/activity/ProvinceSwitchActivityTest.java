package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DynamicChannel;
import com.tortemex.news2.bean.IfengProvince;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.LocalChannelManager;
import unnamed.LocalChannelSource;
import unnamed.ProvinceAdapter;
import unnamed.Screens;

/**
 * The province list loads from the server; choosing a province renames the local channel and
 * keeps the choice among the recent cities.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceSwitchActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void choosingProvinceRenamesLocalChannel() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        LocalChannelManager.addLocalChannel(RuntimeEnvironment.getApplication(), new LocalChannelSource() {
            @Override
            public DynamicChannel getDynamicChannel() {
                Channel channel = new Channel();
                channel.setChannelName("\u5317\u4eac");
                channel.setChannelUrl(ApiUrls.localChannelBaseUrl);
                DynamicChannel dynamic = new DynamicChannel();
                dynamic.setChannel(channel);
                dynamic.setPosition(1);
                return dynamic;
            }

            @Override
            public boolean isActivated() {
                return false;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceSwitchActivity.class)
                .putExtra("extra.com.ifeng.news2.switched_city_name", "\u5317\u4eac");
        ProvinceSwitchActivity activity = Robolectric.buildActivity(ProvinceSwitchActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        int guangdong = -1;
        for (int i = 0; i < 100 && guangdong < 0; i++) {
            Screens.step(20);
            for (int p = ProvinceAdapter.headerCount; p < list.getAdapter().getCount(); p++) {
                Object item = list.getAdapter().getItem(p);
                if (item instanceof IfengProvince && "\u5e7f\u4e1c".equals(((IfengProvince) item).getName())) {
                    guangdong = p;
                }
            }
        }
        assertTrue("province list loaded", guangdong >= 0);

        list.performItemClick(list.getAdapter().getView(guangdong, null, list), guangdong, guangdong);
        assertTrue(activity.isFinishing());
        assertEquals("\u5e7f\u4e1c", ApiUrls.channelManager.getDynamicChannel().getChannel().getChannelName());
        assertTrue(ApiUrls.channelManager.getDefaultOrderMenuItems().contains("\u5e7f\u4e1c"));
    }
}

package com.tortemex.news2.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.DiskSpace;
import unnamed.Screens;
import unnamed.UrlBuilder;

/**
 * The offline download in the user-centre menu fetches the ordered channels' lists and their
 * documents into the disk cache and reports that it finished.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void offlineDownloadCachesChannelDocuments() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        DiskSpace.make();
        UserCenterMainActivity activity = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.main_menu_loadmore).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (confirm != null) {
            confirm.getWindow().findViewById(R.id.right_btn).performClick();
        }
        String doc = UrlBuilder.build(String.format(ApiUrls.DOC_URL, "98295722"));
        Screens.waitUntil(150, 20, () -> "\u79bb\u7ebf\u65b0\u95fb\u5df2\u5b8c\u6210".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("\u79bb\u7ebf\u65b0\u95fb\u5df2\u5b8c\u6210", ShadowToast.getTextOfLatestToast());
        assertNotNull(IfengNewsApp.getInstance().getHttpManager().getDiskCache().loadObject(doc));
    }
}

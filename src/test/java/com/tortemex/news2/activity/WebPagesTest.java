package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tortemex.news2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;

/**
 * The car channel's entries open CarActivity on the entry's page, and its close button leaves;
 * a match's statistics open SportDataActivity on that match's data page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void carPageLoadsTheEntryAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarActivity.class)
                .putExtra("URL", ApiUrls.CAR_URL_ITEM_1);
        CarActivity activity = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        assertEquals(ApiUrls.CAR_URL_ITEM_1, shadowOf(findWeb(activity)).getLastLoadedUrl());
        activity.findViewById(R.id.btn_common_top_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sportDataPageLoadsTheMatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDataActivity.class)
                .putExtra("matchid", "m42");
        SportDataActivity activity = Robolectric.buildActivity(SportDataActivity.class, intent).setup().get();
        assertEquals(String.format(ApiUrls.SPORT_MATCH_DATA_URL, "m42"), shadowOf(findWeb(activity)).getLastLoadedUrl());
    }

    private static WebView findWeb(Activity activity) {
        return findWeb(activity.getWindow().getDecorView());
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWeb(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

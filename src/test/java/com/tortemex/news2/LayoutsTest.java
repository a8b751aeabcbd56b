package com.tortemex.news2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CjkLineLayout;

/**
 * Every layout of the app inflates once, with the app started (the main menu reads its channels), in an activity (video and live views cast their context
 * to it); the sport live screen's header needs its own activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).create().get();
        Context sportLive = Robolectric.buildActivity(SportLiveNewActivity.class).get();
        List<String> failed = new ArrayList<String>();
        for (Field field : R.layout.class.getFields()) {
            try {
                Context host = field.getName().equals("activity_live_new") ? sportLive : context;
                host.setTheme(android.R.style.Theme_Light_NoTitleBar);
                LayoutInflater inflater = LayoutInflater.from(host);
                inflater.inflate(field.getInt(null), new FrameLayout(host), true);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void cjkTextLayoutDrawsAndMeasuresCentredLines() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        CjkLineLayout layout = new CjkLineLayout("\u65b0\u95fb\u6807\u9898\n\u7b2c\u4e8c\u884c", paint, 200,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        layout.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(layout.getLineWidth(0) > 0);
        assertTrue(layout.getPrimaryHorizontal(1) > 0);
    }
}

package com.tortemex.news2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;

/**
 * The start runner (README): the launcher activity of the manifest, with the app class, against the news
 * server on this machine; prints what each screen it reaches shows. Run: mvn -B -q test -Dtest=ShowLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncher {

    @Test
    public void show() throws Exception {
        NewsServer server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        JsonBeanNetworkDispatcher.clearFailureRecords(); // as in a new process, after other tests
        try {
            ApiUrls.setHost("127.0.0.1:" + server.port());
            Class<?> launcher = Class.forName(launcherName());
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) launcher).setup().get();
            for (int screen = 0; screen < 3 && activity != null; screen++) {
                idle();
                System.out.println("== " + activity.getClass().getName());
                print(activity.getWindow().getDecorView());
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null
                        : (Activity) Robolectric.buildActivity(
                                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                                .setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String launcherName() throws Exception {
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    return name.startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() + name : name;
                }
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }
}

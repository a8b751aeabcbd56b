package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.entity.ImgNew;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An image load through ImageLoader: from the server into the view, the memory cache and the disk
 * cache; a live post row's GIF shows only in the row still bound to that post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {

    private NewsServer server;
    private HttpManager http;

    @Before
    public void setUp() throws Exception {
        File data = Files.createTempDirectory("images").toFile();
        File img = new File(data, "img");
        img.mkdirs();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(img, "photo.png"));
        BufferedImage gif = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                gif.setRGB(x, y, x * 6 << 16 | y * 8 << 8 | (x ^ y) * 4);
            }
        }
        // a file loader takes no body under 100 bytes, so the GIF has some texture
        ImageIO.write(gif, "gif", new File(img, "moving.gif"));
        server = new NewsServer(data, 0).start();
        http = new HttpManager(new FileDiskCache(Files.createTempDirectory("cache").toFile()),
                new HttpNetwork(new HttpStack()));
        http.start();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication(), http);
    }

    @After
    public void tearDown() {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication(), null);
        http.quit();
        server.stop();
    }

    /** Records the callbacks of one image load. */
    static final class Calls implements ImageLoadListener3 {
        boolean started;
        volatile BitmapDrawable drawable;
        volatile boolean failed;

        @Override
        public void onLoadStart(ImageView view) {
            started = true;
        }

        @Override
        public void onLoadComplete(ImageView view, BitmapDrawable d) {
            drawable = d;
        }

        @Override
        public void onLoadComplete(ImageView view, BitmapDrawable d, Context context) {
            drawable = d;
        }

        @Override
        public void onLoadFailed(ImageView view) {
            failed = true;
        }

        void await() throws InterruptedException {
            TestLoads.await(new TestLoads.Done() {
                @Override
                public boolean done() {
                    return drawable != null || failed;
                }
            });
        }
    }

    private Calls load(ImageView view, String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Calls calls = new Calls();
        ImageLoader.getInstance().load(new DataRequest<String, ImageView, Bitmap>(url, view, Bitmap.class, app), calls);
        calls.await();
        return calls;
    }

    @Test
    public void anImageReachesTheListenerAndBothCaches() throws Exception {
        String url = server.baseUrl() + "/img/photo.png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        Calls first = load(view, url);
        assertTrue(first.started);
        assertFalse(first.failed);
        assertNotNull(first.drawable);
        assertSame(first.drawable, ImageLruCache.getInstance().get(url));
        assertNotNull(http.getDiskCache().loadBytes(url));

        Calls second = load(view, url);
        assertSame(first.drawable, second.drawable);
    }

    @Test
    public void aMissingImageFails() throws Exception {
        Calls calls = load(new ImageView(RuntimeEnvironment.getApplication()), server.baseUrl() + "/img/none.png");
        assertTrue(calls.failed);
    }

    @Test
    public void aGifLoadedAfterItsRowIsRecycledStaysOutOfTheNewRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhotoTextAdapter adapter = new PhotoTextAdapter(app, null);
        adapter.setItems(new ArrayList<PhotoTextNewBean>(Arrays.asList(
                post(server.baseUrl() + "/img/moving.gif"), post(server.baseUrl() + "/img/photo.png"))));
        final View recycled = adapter.getView(0, null, null);
        adapter.getView(1, recycled, null);
        final View gifRow = adapter.getView(0, null, null);

        TestLoads.await(new TestLoads.Done() {
            @Override
            public boolean done() {
                return gifRow.findViewById(R.id.pt_web_content).getVisibility() == View.VISIBLE
                        && recycled.findViewById(R.id.pt_image_cover).getVisibility() == View.VISIBLE;
            }
        });
        // the GIF asked for by the recycled row's old post may arrive a little later
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gifRow.findViewById(R.id.pt_web_content).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.pt_web_content).getVisibility());
    }

    private static PhotoTextNewBean post(String imageUrl) {
        ImgNew img = new ImgNew();
        img.setSrc(imageUrl);
        PhotoTextNewBean bean = new PhotoTextNewBean();
        bean.setImg(new ArrayList<ImgNew>(Arrays.asList(img)));
        return bean;
    }
}

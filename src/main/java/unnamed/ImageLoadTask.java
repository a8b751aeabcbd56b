package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * Loads a captcha image for SidCookieClient: keeps the session cookie that the answer sets (the
 * later request that carries the typed captcha sends it back) and hands the image (null when none
 * came) to the listener, which shows it.
 */
final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final SidCookieClient client;
    private final ImageView imageView;
    private final ImageLoadListener2 listener;

    ImageLoadTask(SidCookieClient client, ImageView imageView, ImageLoadListener2 listener) {
        this.client = client;
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpResponse response = HttpClientFactory.execute(urls[0]);
            client.saveSessionCookie(response);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || response.getEntity() == null) {
                return null;
            }
            byte[] bytes = EntityUtils.toByteArray(response.getEntity());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(imageView.getResources(), bitmap);
        listener.onImageLoaded(imageView, drawable);
    }
}

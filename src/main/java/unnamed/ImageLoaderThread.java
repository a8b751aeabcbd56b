/*
 * Downloads one image over HTTP on a background thread and stores the decoded bitmap at a given
 * slot of the activity's bitmap array. It then sends message 1 through the activity's handler,
 * which RefreshHandler answers by redrawing the grid. Any failure is printed and leaves the slot
 * as it was, and the stream and connection are released in the finally block.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tortemex.share.activity.EditShareActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

/**
 * @title 图片加载线程
 */
public final class ImageLoaderThread extends Thread
{
    private String url = null;
    /**
     * Slot in the activity's bitmap array; an index outside its bounds makes the write throw, and
     * the error is only printed.
     */
    private int index = -1;
    
    // 外部类对象
    final EditShareActivity activity;
    
    // 构造函数
    public ImageLoaderThread(EditShareActivity activity, String url, int index)
    {
        super();
        this.activity = activity;
        this.url = url;
        this.index = index;
    }
    
    @Override
    public void run()
    {
        HttpURLConnection conn = null;
        InputStream is = null;
        
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            
            if (conn != null)
            {
                // Three-second connect and read limits stop a slow server from holding the thread;
                // a timeout lands in the Throwable catch.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.connect();
            }
            
            is = conn.getInputStream();
            
            // decodeStream yields null for data it cannot decode, and that null is still stored
            // and announced.
            Bitmap map = BitmapFactory.decodeStream(is);
            
            EditShareActivity.getBitmaps(activity)[index] = map;
            
            // Code 1 is the only message RefreshHandler acts on.
            EditShareActivity.getHandler(activity).sendEmptyMessage(1);
            if (is != null)
            {
                is.close();
            }
            
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                }
            }
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        super.run();
    }
}

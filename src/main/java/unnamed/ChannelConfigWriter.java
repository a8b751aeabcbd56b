/*
 * Runnable that serialises the captured SubscriptionBean to JSON with Gson and writes it to the
 * app-private file ChannelConfig.txt. The constructor only stores the context and bean; all work
 * happens in run, so the object can be handed to a thread or executor. Checked I/O errors are
 * printed and swallowed, and any other throwable propagates out of run.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SubscriptionBean;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ChannelConfigWriter implements Runnable {
    final Context context;
    final SubscriptionBean subscription;

    ChannelConfigWriter(Context context, SubscriptionBean subscriptionBean) {
        this.context = context;
        this.subscription = subscriptionBean;
    }

    @Override
    public final void run() {
        FileOutputStream outputStream = null;
        try {
            Gson mapper = new Gson();
            // Mode 0 is Context.MODE_PRIVATE, so an existing file is truncated and replaced rather
            // than appended to.
            outputStream = this.context.openFileOutput("ChannelConfig.txt", 0);
            // getBytes() uses the platform default charset, so the file's encoding follows the
            // device default.
            outputStream.write(mapper.toJson(this.subscription).getBytes());
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw throwable;
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Offline download: fetches the list of each ordered channel and then each listed document, as
 * cacheable requests, so they are kept in the cache for reading without a connection. The listener
 * hears the progress in percent and how the download ended, on the main thread.
 */
public final class OfflineManager implements PageListener2<Object> {

    private static OfflineManager instance;

    private static volatile boolean running = false;

    private OfflineListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int total;

    private int done;

    private int failed;

    private final Set<Object> requests = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(OfflineListener listener) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        instance.listener = listener;
        return instance;
    }

    public static boolean isIdle() {
        return !running;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        List<Channel> channels = ApiUrls.channelManager == null ? null : ApiUrls.channelManager.getOrderChannels();
        if (channels == null || channels.isEmpty()) {
            post(2);
            return;
        }
        running = true;
        requests.clear();
        total = 0;
        done = 0;
        failed = 0;
        for (Channel channel : channels) {
            if (channel != null && channel.getChannelUrl() != null) {
                fetch(UrlBuilder.build(channel.getChannelUrl()), ChannelListUnits.class, ResponseParsers.channelListUnitsParser());
            }
        }
        if (total == 0) {
            running = false;
            post(2);
        }
    }

    public synchronized void stop() {
        if (running) {
            running = false;
            post(3);
        }
    }

    private void fetch(String url, Class<?> resultClass, ResponseParser<?> parser) {
        total++;
        DataRequest<String, OfflineManager, Object> request = new DataRequest<String, OfflineManager, Object>(url, this, resultClass, parser, true,
                DataRequest.FLAG_NETWORK_ONLY, false);
        requests.add(request);
        IfengNewsApp.getRequestQueue().add(request);
    }

    @Override
    public synchronized void onSuccess(DataRequest<?, ?, Object> task) {
        if (!running || !requests.remove(task)) {
            return;
        }
        Object result = task.getResult();
        if (result instanceof ChannelListUnits) {
            List<String> ids = new ArrayList<String>();
            for (ChannelListUnit unit : (ChannelListUnits) result) {
                for (ChannelItemBean item : unit.getItem()) {
                    if (item.getDocumentId() != null && !ids.contains(item.getDocumentId())) {
                        ids.add(item.getDocumentId());
                    }
                }
            }
            for (String id : ids) {
                fetch(UrlBuilder.build(String.format(ApiUrls.DOC_URL, id)), DocUnit.class, ResponseParsers.docUnitParser());
            }
        }
        finishOne();
    }

    @Override
    public synchronized void onFailure(DataRequest<?, ?, Object> task) {
        if (running && requests.remove(task)) {
            failed++;
            finishOne();
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, Object> task) {
    }

    private void finishOne() {
        done++;
        final int percent = done * 100 / total;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOfflineProgress(percent);
                }
            }
        });
        if (done == total) {
            running = false;
            post(failed == total ? 2 : 1);
        }
    }

    /** 1 complete, 2 failed, 3 stopped. */
    private void post(final int end) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (end == 1) {
                    listener.onOfflineComplete();
                } else if (end == 2) {
                    listener.onOfflineFailed();
                } else {
                    listener.onOfflineStopped();
                }
            }
        });
    }
}

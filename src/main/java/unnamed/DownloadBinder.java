package unnamed;

import android.os.Binder;

import com.tortemex.news2.service.DownLoadAppService;

/** What DownLoadAppService gives the screens that bind to it: the service itself. */
public final class DownloadBinder extends Binder {
    private final DownLoadAppService service;

    public DownloadBinder(DownLoadAppService service) {
        this.service = service;
    }

    public DownLoadAppService getService() {
        return service;
    }
}

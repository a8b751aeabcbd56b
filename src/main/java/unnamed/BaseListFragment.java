package unnamed;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jaltavia.form.PageEntity;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the channel lists in the main screen's pager. The loader's calls come in as hooks: the
 * parsed result (worker thread) as onDataParsed, where a subclass may drop it (setResult(null)),
 * then onLoadComplete or onLoadFail on the main thread; their base versions feed the page loader,
 * which hands the page to the list. The main screen calls onChannelSelected when the channel comes
 * into view; the list calls onRefresh when it is pulled down.
 */
public abstract class BaseListFragment<T extends PageEntity> extends PagedFragment<T> implements ListViewListener {

    /** The next first page may come from the disk cache; cleared by the first page that arrives. */
    public boolean useCache = true;

    /** Set when a load was asked for or failed, so the next refresh runs even offline. */
    public boolean forceRefresh;

    /** The tag of this list's requests, by which they are cancelled. */
    public final Object requestTag = this;

    protected DisplayMetrics displayMetrics;

    /** The view that shows loading, the content or the retry view. */
    public abstract LoadableView getLoadableView();

    /**
     * Reloads the list's first page: at once when force is set (the user asked), else only when
     * the cached copy calls for it.
     */
    public abstract void pullDownRefresh(boolean force);

    @Override
    public final LoadableView getCallback() {
        return getLoadableView();
    }

    /** Builds the list's views; subclasses call it first. */
    public void initViews() {
        displayMetrics = getDisplayMetrics();
    }

    public final DisplayMetrics getDisplayMetrics() {
        return (t != null ? t.getResources() : getResources()).getDisplayMetrics();
    }

    /**
     * The main screen shows this channel. isChanged is true on its first visit and when the user
     * taps the channel already in view: then the list loads afresh, else only if stale.
     */
    public void onChannelSelected(boolean isChanged) {
        if (isChanged) {
            onChannelVisible();
        } else {
            pullDownRefresh(false);
        }
    }

    /** The channel comes into view for the first time, or is tapped again. */
    public void onChannelVisible() {
        pullDownRefresh(true);
    }

    /** The list was pulled down past the threshold. */
    @Override
    public void onRefresh() {
        pullDownRefresh(true);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, T> request) {
        onDataParsed(request);
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, T> request) {
        onLoadComplete(request);
    }

    @Override
    public final void onFailure(DataRequest<?, ?, T> request) {
        onLoadFail(request);
    }

    /** The result is parsed (worker thread); setting it to null turns the load into a failure. */
    public void onDataParsed(DataRequest<?, ?, T> request) {
    }

    /** A page arrived: it goes to the page loader, which hands it to the list. */
    public void onLoadComplete(DataRequest<?, ?, T> request) {
        useCache = false;
        super.onSuccess(request);
    }

    public void onLoadFail(DataRequest<?, ?, T> request) {
        super.onFailure(request);
    }

    /**
     * Drops from the new items those without a document id and those the list shows already.
     */
    public static void filterDuplicates(List<ChannelItemBean> newItems, List<ChannelItemBean> shown) {
        if (newItems == null || shown == null) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (ChannelItemBean item : shown) {
            ids.add(item.getDocumentId());
        }
        Iterator<ChannelItemBean> it = newItems.iterator();
        while (it.hasNext()) {
            String id = it.next().getDocumentId();
            if (TextUtils.isEmpty(id) || ids.contains(id)) {
                it.remove();
            }
        }
    }
}

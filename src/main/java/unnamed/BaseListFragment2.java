package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jaltavia.form.PageEntity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.sport_live_new.entity.UpdatableEntity;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the live lists (sport live, its chat, photo-and-text live). The first load asks getUrl
 * (page type 0); then, every getRefreshInterval while isMatchNotStarted holds (the page is the
 * one in view), and on a pull or reload(true), what came after the first entry (getNewUrl, type 1); at
 * the end of the list, what came before the last one (getOldUrl, type 2). New entries go on top;
 * when the list is scrolled away from the top, updateScoreDisplay(true) tells the page to show
 * the count.
 */
public abstract class BaseListFragment2<T extends PageEntity, I extends UpdatableEntity> extends BaseFragment
        implements PageListener2<T>, RetryListener, ForegroundListener, AbsListView.OnScrollListener {

    protected FragmentActivity mActivity;
    protected ChannelList listView;
    protected SimpleListAdapter<I> listAdapter;
    protected LoadableViewWrapper loadableView;
    /** The entries the list shows, newest first. */
    protected final ArrayList<I> items = new ArrayList<I>();
    /** Set while the page is the one in view. */
    protected boolean pageVisible;
    /** Whether the page takes comments from the user. */
    public boolean inputEnabled = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean loadingOlder;
    private boolean hasOlder = true;
    /** Entries came in on top while the list was scrolled away from it. */
    private boolean unseen;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (isMatchNotStarted()) {
                reload(false);
            }
            handler.postDelayed(this, getRefreshInterval());
        }
    };

    public abstract Class<T> getEntityClass();

    protected abstract String getUrl();

    protected abstract ResponseParser<T> createDataSource();

    /** Whether the page refreshes itself now. */
    protected abstract boolean isMatchNotStarted();

    protected abstract long getRefreshInterval();

    protected abstract SimpleListAdapter<I> createAdapter();

    /** 0 for the first load's url, 1 for getNewUrl's, 2 for getOldUrl's. */
    protected abstract int getPageType(String url);

    /** Puts the list into the page's content and wraps it for the loading and retry views. */
    protected abstract LoadableViewWrapper createContentView(ChannelList list);

    protected abstract String getNewUrl(String firstNumber);

    protected abstract String getOldUrl(String lastNumber);

    /** true: entries came in that the user has not seen at the top; false: all is seen. */
    protected abstract void updateScoreDisplay(boolean newEntries);

    /** Reads what the page needs from its activity and arguments. */
    protected abstract void readMatchId();

    /** The first load arrived. */
    protected void onDataLoaded(T data) {
    }

    /** Newer entries arrived; they go on top of the list. */
    protected void onDataRefreshed(T data) {
        List<I> news = entries(data);
        items.addAll(0, news);
        if (listView.getFirstVisiblePosition() <= listView.getHeaderViewsCount()) {
            refreshList();
        } else {
            listAdapter.notifyDataSetChanged();
            if (!news.isEmpty()) {
                unseen = true;
                updateScoreDisplay(true);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        readMatchId();
        listAdapter = createAdapter();
        listAdapter.setItems(items);
        listView = new ChannelList(mActivity);
        listView.setAdapter(listAdapter);
        listView.setListViewListener(this);
        listView.setOnScrollListener(this);
        loadableView = createContentView(listView);
        loadableView.setOnRetryListener(this);
        loadData();
        handler.postDelayed(refreshTask, getRefreshInterval());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (loadableView.getParent() != null) {
            ((ViewGroup) loadableView.getParent()).removeView(loadableView);
        }
        return loadableView;
    }

    /** The page comes into view (or leaves it). */
    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        if (visible) {
            onPageShow();
        }
    }

    public void onPageShow() {
        if (items.isEmpty() && !loading) {
            loadData();
        }
    }

    /** Loads from the start, showing the loading view. */
    public void loadData() {
        loadableView.showLoading();
        loading = true;
        load(getUrl());
    }

    /** Asks for what came after the first entry; force: even when not due. */
    public void reload(boolean force) {
        if (loading || !(force || isMatchNotStarted())) {
            return;
        }
        loading = true;
        if (items.isEmpty()) {
            load(getUrl());
        } else {
            load(getNewUrl(items.get(0).getNumber()));
        }
    }

    /** Shows the entries as they are and clears the count of unseen ones. */
    public void refreshList() {
        listAdapter.notifyDataSetChanged();
        unseen = false;
        updateScoreDisplay(false);
    }

    private void load(String url) {
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, Object, T>(
                UrlBuilder.build(mActivity, url), this, getEntityClass(), createDataSource(), false, 257)
                .setTag(this));
    }

    @SuppressWarnings("unchecked")
    private List<I> entries(T data) {
        return data == null || data.getData() == null ? new ArrayList<I>() : (List<I>) data.getData();
    }

    /** The parsed result (worker thread): entries the list shows already are dropped. */
    @Override
    public void onComplete(DataRequest<?, ?, T> request) {
        T data = request.getResult();
        if (data == null || data.getData() == null) {
            return;
        }
        Set<String> shown = new HashSet<String>();
        for (I item : new ArrayList<I>(items)) {
            shown.add(item.getNumber());
        }
        List<I> news = entries(data);
        for (int i = news.size() - 1; i >= 0; i--) {
            if (news.get(i) == null || shown.contains(news.get(i).getNumber())) {
                news.remove(i);
            }
        }
    }

    @Override
    public void onSuccess(DataRequest<?, ?, T> request) {
        int type = getPageType(String.valueOf(request.getUrl()));
        T data = request.getResult();
        if (type == 2) {
            loadingOlder = false;
            List<I> older = entries(data);
            hasOlder = !older.isEmpty();
            items.addAll(older);
            listAdapter.notifyDataSetChanged();
            return;
        }
        loading = false;
        listView.stopRefresh();
        listView.setRefreshTime(ApiUrls.getRefreshTime());
        if (type == 0) {
            items.clear();
            items.addAll(entries(data));
            hasOlder = !items.isEmpty();
            refreshList();
            loadableView.showNormal();
            onDataLoaded(data);
        } else {
            onDataRefreshed(data);
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, T> request) {
        if (getPageType(String.valueOf(request.getUrl())) == 2) {
            loadingOlder = false;
            return;
        }
        loading = false;
        listView.stopRefresh();
        if (items.isEmpty()) {
            loadableView.showRetry();
        }
    }

    @Override
    public void onRetry(View view) {
        loadData();
    }

    /** The list was pulled down. */
    @Override
    public void onRefresh() {
        if (loading) {
            listView.stopRefresh();
        } else {
            reload(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (unseen && firstVisibleItem <= listView.getHeaderViewsCount()) {
            unseen = false;
            updateScoreDisplay(false);
        }
        if (!items.isEmpty() && hasOlder && !loadingOlder && !loading
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingOlder = true;
            load(getOldUrl(items.get(items.size() - 1).getNumber()));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void t() {
        handler.removeCallbacksAndMessages(null);
        IfengNewsApp.getInstance().getHttpManager().cancelRequests(this);
        super.t();
    }
}

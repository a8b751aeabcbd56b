/*
 * Shows a channel's picture list: b reads the Channel from the fragment arguments and builds the
 * adapter, the list view and its loading wrapper, and onCreateView hands that wrapper back. Page
 * requests are built from the channel URL plus a page parameter and put on the app request queue
 * with this fragment as the callback. onDataParsed drops invalid items and stamps the channel type
 * on the rest, while onLoadComplete clears the list when page 1 comes back before passing the
 * result to the base class. Refreshes share one main-thread handler: pullDownRefresh posts a
 * DelayedRefresh, onRefresh either requests again or posts an AdapterRefresher, and onDestroy
 * clears the handler.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.channel.entity.BeautyListBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.loader.Priority;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 美女频道
 */
public class BeautyListFragment extends BaseListFragment<BeautyListBean> implements AdapterView.OnItemClickListener,
        ListViewListener {

    /**
     * Set only from the fragment arguments in b; while it is null, buildPageUrl returns an empty
     * string, so no request is sent and DelayedRefresh does nothing.
     */
    Channel channel;

    /**
     * 加载View的包装类
     */
    private LoadableViewWrapper loadableView;

    /**
     * 数据列表的视图View
     */
    ChannelList channelList;

    /**
     * 请求优先级
     */
    private Priority priority = Priority.NORMAL;


    /**
     * Package-visible so AdapterRefresher can reach it; null until initViews runs with a non-null
     * activity.
     */
    SimpleListAdapter<BeautyItemBean> adapter;

    /**
     * Bound to the main looper, so the posted refresh tasks run on the UI thread; pullDownRefresh
     * and onDestroy drop every pending task on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The list handed to the adapter; initViews creates it once and clears it on later calls, so
     * the adapter keeps the same instance, and onLoadComplete clears it when page 1 arrives.
     */
    private List<BeautyItemBean> items = null;

    //解析Json
    private static ResponseParser<BeautyListBean> createParser() {
        // Each request gets its own parser instance.
        return new BeautyListParser();
    }

    @Override
    public final LoadableView getLoadableView() {
        return loadableView;
    }

    @Override
    public final Class<BeautyListBean> getDataClass() {
        return BeautyListBean.class;
    }

    /**
     * Calls refresh first, then queues a page-1 request with false and flag 257; with no channel
     * the URL is empty and only refresh runs.
     */
    public final void requestData() {
        refresh();
        String localChannelUrl = buildPageUrl(1);
        if (!TextUtils.isEmpty(localChannelUrl)) {
            DataRequest request = new DataRequest<>(localChannelUrl, this, BeautyListBean.class, createParser(), false, 257);
            request.setPriority(priority);
            IfengNewsApp.getRequestQueue().addRequest(request);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Without an activity nothing is built, so adapter, channelList and loadableView stay null
        // and onCreateView returns null.
        if (activity != null) {
            adapter = new BeautyItemAdapter(activity, channel);
            if(null == items){
                items = new ArrayList<>();
            }else{
                items.clear();
            }
            adapter.setItems(items);
            channelList = new ChannelList(activity, null, 0);
            channelList.setAdapter(adapter);
            channelList.setPageLoader(getPageLoader());
            // Only a NewsMasterFragmentActivity host serves as the list's progress target.
            if (activity instanceof NewsMasterFragmentActivity)
                channelList.setListProgress((NewsMasterFragmentActivity) activity);
            channelList.loadDimensions(getDisplayMetrics());
            channelList.setTriggerMode(0);
            channelList.setListViewListener(BeautyListFragment.this);
            channelList.setOnItemClickListener(BeautyListFragment.this);
            // The list is wrapped so loading and retry states can show around it; this wrapper,
            // not the list, is the view the fragment returns.
            this.loadableView = new LoadableViewWrapper(activity, channelList);
            loadableView.setOnRetryListener(BeautyListFragment.this);
        }

    }

    /**
     * Appends the page number to the channel URL, then passes it through UrlBuilder with the
     * activity: a URL ending in '?' gets 'page=N', any other gets '&page=N'. For page 2, 'list?'
     * becomes 'list?page=2' and 'list?id=5' becomes 'list?id=5&page=2'.
     */
    private String buildPageUrl(int page) {
        String localChannelUrl = "";
        if(null != this.channel){
            if(this.channel.getChannelUrl().endsWith("?")){
                localChannelUrl = UrlBuilder.buildWithContext(activity, this.channel.getChannelUrl() + "page=" + page);
            }else{
                localChannelUrl = UrlBuilder.buildWithContext(activity, this.channel.getChannelUrl() + "&page=" + page);
            }
        }
        return localChannelUrl;
    }

    // 供延迟刷新任务取得第一页的地址
    static String firstPageUrl(BeautyListFragment fragment) {
        return fragment.buildPageUrl(1);
    }

    //缓存数据
    @Override
    public final void onRefresh() {
        String localChannelUrl = buildPageUrl(1);
        if (!TextUtils.isEmpty(localChannelUrl)) {
            // Page 1's cache entry decides: if it is older than ApiUrls.cacheExpireTime a new
            // request goes out, otherwise the spinner stops and the current list is redrawn 500 ms
            // later.
            if (IfengNewsApp.getInstance().getHttpManager().getCacheManager().isExpired(localChannelUrl, ApiUrls.cacheExpireTime)) {
                requestData();
            } else {
                //老数据
                if (channelList != null) {
                    channelList.stopRefresh();
                }
                handler.postDelayed(new AdapterRefresher(this), 500);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The same wrapper is reused each time the view is created, so it is detached from any
        // earlier parent first; adding a view that still has a parent throws.
        if (loadableView != null && loadableView.getParent() != null && loadableView.getParent() instanceof ViewGroup) {
            ((ViewGroup) (loadableView.getParent())).removeView(loadableView);
        }
        return loadableView;
    }

    @Override
    public final void onLoadComplete(DataRequest<?, ?, BeautyListBean> request) {
        // Runs only when g() returns true and the activity is set.
        if (g() && activity != null) {
            // The page is read back from the request URL; a page-1 result replaces the list, so
            // old items are cleared and the refresh header is reset before the base class handles
            // the data.
            if (1 == parsePage(request.getParam().toString())) {
                channelList.loadDimensions(displayMetrics);
                items.clear();
                channelList.setRefreshTime(ApiUrls.getRefreshTime());
                channelList.stopRefresh();
                refresh();
            }
            super.onLoadComplete(request);
        }
    }

    /**
     * 加载下一页的回调方法
     *
     * @param nextpage         下一页的页号
     * @return 是否加载下一页
     */
    @Override
    public final boolean loadPage(int nextpage, int recSaveSessionid) {
        if (nextpage > 1) {
            NewsMasterFragmentActivity.isChannelListUpdated = true;
        }
        // Setting forceRefresh lets a later DelayedRefresh proceed even when NetworkState reports
        // no connection.
        forceRefresh = true;
        int type = nextpage == 1 && useCache ? 256 : 259;
        String localChannelUrl = buildPageUrl(nextpage);
        if (!TextUtils.isEmpty(localChannelUrl)) {
            DataRequest request = new DataRequest<>(localChannelUrl, this, BeautyListBean.class, createParser(), useCache, type);
            request.setPriority(priority);
            IfengNewsApp.getRequestQueue().addRequest(request);
        }
        return false;
    }

    /**
     * Reads the 'page' query parameter, and any failure keeps the default 1: 'list?id=5&page=3'
     * gives 3, while for 'list?id=5' parseInt(null) throws and 1 is returned.
     */
    private static int parsePage(String url) {
        int page = 1;
        try {
            Uri uri = Uri.parse(url);
            String pageEx = uri.getQueryParameter("page");
            page = Integer.parseInt(pageEx);
        } catch (Exception e) {

        }
        return page;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle bundle = this.h;

        if (bundle != null) {
            // Only a Channel stored under this key is taken; any other value leaves channel null.
            Object obj = bundle.get("extra.com.ifeng.news.channel");
            if (obj != null && obj instanceof Channel) {
                this.channel = (Channel) obj;
            }
        }
        // initViews runs only after channel is set, because the adapter is built with the channel.
        initViews();
    }

    @Override
    public final void onLoadFail(DataRequest<?, ?, BeautyListBean> request) {
        // Failures that arrive while g() is false or the activity is gone are dropped.
        if (!g() || activity == null) {
            return;
        }

        // While connected, a failed cache-only request (flag 256) is retried through a forced
        // delayed refresh. Every other failure goes to the base class and stops the spinner.
        if (NetworkState.isConnected()) {
            if (request.getFlag() == 256) {
                forceRefresh = true;
                pullDownRefresh(true);
            } else {
                super.onLoadFail(request);
                channelList.stopRefresh();
            }
        } else {
            super.onLoadFail(request);
            channelList.stopRefresh();
        }
    }

    /**
     * Filters the bean's list in place: items failing isBeanValue are removed through the
     * iterator, which avoids a ConcurrentModificationException, and the remaining items take the
     * channel type as their link type when that type is non-empty. A missing bean or an empty list
     * sets the result to null; otherwise only load type 513 reaches the base class.
     */
    @Override
    public final void onDataParsed(DataRequest<?, ?, BeautyListBean> request) {
        BeautyListBean bean = request.getResult();
        if (bean == null) {
            request.setResult(null);
        } else {
            // This local shadows the items field; it is the bean's own list.
            List<BeautyItemBean> items = bean.getBeautyListItems();
            if (items != null && !items.isEmpty()) {
                Iterator<BeautyItemBean> it = items.iterator();
                while (it.hasNext()) {
                    //过滤其他异常
                    BeautyItemBean item = it.next();
                    if (!item.isBeanValue()) {
                        it.remove();
                        // Nulling item skips the link-type step for the removed entry.
                        item = null;
                    }

                    if (item != null) {
                        if (channel != null && !TextUtils.isEmpty(channel.type)) {
                            item.setLinkType(channel.type);
                        }
                    }
                }
            }
            if (items == null || items.isEmpty()) {
                request.setResult(null);
            } else {
                if (request.getLoadType() == 513) {
                    super.onDataParsed(request);
                }
            }
        }
    }

    /**
     * 延迟刷新页面
     *
     * @param updateListIndex 是否回到列表顶部并强制刷新
     */
    @Override
    public final void pullDownRefresh(boolean updateListIndex) {
        if (updateListIndex) {
            // A forced refresh also scrolls the list back to the top.
            channelList.setSelection(0);
        }
        // Cancels every pending task, including a pending AdapterRefresher, so only the newest
        // DelayedRefresh runs, 300 ms later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new DelayedRefresh(this, updateListIndex), 300);
    }

    /**
     * 栏目条目的点击回调方法
     *
     * @param adapterView 事件响应的View
     * @param view        被单击的View
     * @param position    被单击的View在Adapter的位置
     * @param newsId      条目id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long newsId) {
        // The item is fetched from the adapter view by position and passed with the channel and
        // clicked view to ItemClickHandler.
        Object object = adapterView.getItemAtPosition(position);
        ItemClickHandler.bindItemClick(activity, object, null, channel, view);
    }

    /**
     * 重新尝试按钮的回调方法
     *
     * @param view view
     */
    @Override
    public void onRetry(View view) {
        // Forcing lets the delayed refresh run without a detected connection and skip the cache
        // freshness check.
        forceRefresh = true;
        loadableView.showLoading();
        pullDownRefresh(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Pending requests for this fragment are cancelled, listeners are cleared and queued
        // handler tasks are dropped, all before the base class tears down.
        IfengNewsApp.getInstance().getHttpManager().cancelRequests(this);
        if (loadableView != null) {
            loadableView.setOnRetryListener((RetryListener) null);
            loadableView.removeAllViews();
        }
        if (channelList != null) {
            channelList.setOnItemClickListener(null);
            channelList.setListViewListener(null);
            channelList.setListProgress(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

/*
 * Shows a flat list of channel items fetched from the URL given in the launch extras, under a
 * title bar that falls back to the channel name from the response when no title was passed.
 * onCreate records a page statistic, wraps a ListView in a LoadableViewWrapper, binds the items
 * list to the adapter and sends the first request. The request reports back through onComplete,
 * onSuccess and onFailure: onComplete turns empty data into a null result, onSuccess refills items
 * and stamps each bean with pageId, and onFailure shows a toast. onRetry, registered on the
 * wrapper, reloads the data.
 */
package com.tortemex.news2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.SplendidListUnits;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelItemAdapter;
import unnamed.DataRequest;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.ItemClickHandler;
import unnamed.NetworkState;
import unnamed.PageListener2;
import unnamed.RetryListener;
import unnamed.SplendidListUnitsParser;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;

/**
 * 精彩栏目转码列表
 */
public class SplendidListActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
        PageListener2<SplendidListUnits>, RetryListener, IntCallback {

    /**
     * Both are filled in onInitData from the "extension_url" and "title" extras; loadData builds
     * its request URL from extensionUrl.
     */
    private String extensionUrl;
    private String title;
    /**
     * The adapter is given this list once in onCreate, and onSuccess refills this same list before
     * calling notifyDataSetChanged.
     */
    private ArrayList<ChannelItemBean> items = new ArrayList<ChannelItemBean>();

    private ChannelItemAdapter adapter;

    private LoadableViewWrapper loadView;

    private GestureHelper swipeHelper;

    private String pageId;

    private String refPage;

    /**
     * Called once from onCreate with the title extra, and again from onSuccess when that extra was
     * empty.
     */
    private void refreshTitle() {
        IfengTop ifengTop = (IfengTop) findViewById(R.id.splendid_list_title);
        ifengTop.setTextContent(title);
    }

    @Override
    public void finish() {
        // Sets the static closed flag before the activity finishes, then plays the
        // slide-out-to-the-right exit animation.
        StatisticUtil.splendidListClosed = true;
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_simpie_layout);

        // pageId stays the "noid" page type string for the whole lifetime and is copied onto every
        // loaded item in onSuccess.
        pageId = StatisticUtil.StatisticPageType.noid.toString();
        Intent intent = getIntent();
        if (intent != null) {
            // The referrer is the pageId that SplendidRecommendActivity puts in this extra when it
            // opens a featureChannel item.
            refPage = intent.getStringExtra("ifeng.page.attribute.ref");
        }

        new PageStatistic.Builder().addID(pageId).addRef(refPage)
                .addType(StatisticUtil.StatisticPageType.other).builder().runStatistics();

        swipeHelper = GestureHelper.create(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.splendid_list_container);

        ListView listView = new ListView(this);
        loadView = new LoadableViewWrapper(this, listView);
        loadView.setOnRetryListener(this);
        linearLayout.addView(loadView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The adapter is built with the inherited activity reference and a null second argument.
        adapter = new ChannelItemAdapter(activity, null);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
        refreshTitle();
        loadData();
    }

    @Override
    protected void onResume() {
        // The current-page statistics are updated on every resume, so returning from a child
        // screen restores this page's id.
        StatisticUtil.currentPageId = pageId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
        super.onResume();
    }

    private void loadData() {
        String url = UrlBuilder.build(extensionUrl);
        // The request is typed on SplendidListUnits, and this activity is its listener for the
        // onComplete, onSuccess and onFailure callbacks.
        DataRequest request = new DataRequest<>(url, this, SplendidListUnits.class, new SplendidListUnitsParser((byte) 0), false, 259);
        IfengNewsApp.getRequestQueue().add(request);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the gesture helper reports the event as handled, the short-circuit skips super, so
        // the list never receives that touch.
        return swipeHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object o = adapterView.getItemAtPosition(i);
        // Only ChannelItemBean rows are handled; the row's title view is passed along with the
        // bean to the shared click handler.
        if (o != null && o instanceof ChannelItemBean) {
            ChannelItemBean b = (ChannelItemBean) o;
            TextView titleTxtView = (TextView) view.findViewById(R.id.title);
            ItemClickHandler.bindItemClick((Context) this, (Object) b, titleTxtView, (Channel) null, view);
        }
    }

    @Override
    public void onSuccess(DataRequest<?, ?, SplendidListUnits> req) {
        SplendidListUnits data = req.getResult();
        loadView.stopLoading();
        // The list is replaced, not appended, so a retry after an earlier load never duplicates
        // items. Null beans are kept in the list, but only non-null ones get the page id.
        items.clear();
        items.addAll(data.getData());
        if(!items.isEmpty()) {
            for(ChannelItemBean b : items) {
                if(b != null) {
                    b.setPageid(pageId);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // For example, with no title extra the name from getChannelName is shown; with a title
        // extra the response name is ignored.
        if (TextUtils.isEmpty(title)) {
            title = data.getChannelName();
            refreshTitle();
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, SplendidListUnits> req) {
        // The toast text depends on connectivity: one message when there is no connection, another
        // when the network is connected but the request failed.
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_failed, R.string.network_failed_for_no_connected, R.string.network_failed_nonetwork_message);
        } else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_failed, R.string.network_failed_for_network_busy, R.string.network_failed_refresh_again);
        }
        loadView.startLoading();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        extensionUrl = (String) this.getExtraOrDefault("extension_url", null);
        title = (String) this.getExtraOrDefault("title", null);
    }

    @Override
    public void onResult(int res) {
        // Only the value 2 leads to back navigation; any other value is ignored.
        if (res == 2) {
            onBackPressed();
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, SplendidListUnits> request) {
        // For example, a response whose data list has 0 items, or is null, leaves a null result; a
        // list with 3 items is kept as is.
        SplendidListUnits responseData = request.getResult();
        // an empty response counts as no result
        if (responseData != null) {
            List<ChannelItemBean> list = responseData.getData();
            if (list == null || list.isEmpty()) {
                request.setResult(null);
            }
        } else {
            request.setResult(null);
        }
    }

    @Override
    public void onRetry(View v) {
        // A retry shows the loading state on the wrapper first and then sends a fresh request
        // through loadData.
        if (loadView != null) {
            loadView.showLoading();
        }
        loadData();
    }
}

/*
 * Shows recommended channel items grouped by name in an ExpandableListView, with every group
 * expanded after each successful load. The groups map is shared with the adapter. onComplete
 * removes empty groups from the response, onSuccess copies the rest into groups, stamps each item
 * with pageId, and expands all groups. A child click either opens SplendidListActivity for a
 * featureChannel item, passing its URL, name and this page's id as referrer, or hands the item to
 * the shared click handler. onDestroy clears and nulls the wrapper, map and adapter.
 */
package com.tortemex.news2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.SplendidRecommendData;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.ChannelExpandableAdapter;
import unnamed.DataRequest;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.ItemClickHandler;
import unnamed.NetworkState;
import unnamed.PageListener2;
import unnamed.RetryListener;
import unnamed.SplendidCloseListener;
import unnamed.SplendidGroupCollapseListener;
import unnamed.SplendidRecommendDataParser;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;

/**
 * 精彩栏目转码推荐列表页
 */
public class SplendidRecommendActivity extends AppBaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PageListener2<SplendidRecommendData>, RetryListener, IntCallback {
    private ExpandableListView listView;
    private ChannelExpandableAdapter adapter;
    /**
     * Keys are group names, and each value is that group's items. The adapter receives this map in
     * onCreate, and onDestroy sets it to null.
     */
    private HashMap<String, ArrayList<ChannelItemBean>> groups = new HashMap<String, ArrayList<ChannelItemBean>>();

    private LoadableViewWrapper loadView;

    private GestureHelper swipeHelper;
    private String extensionUrl;

    private String pageId;
    private String refPage;

    /**
     * 获取listview
     *
     * @return listview
     */
    public static ExpandableListView getListView(SplendidRecommendActivity activity) {
        return activity.listView;
    }

    @Override
    public void finish() {
        // Sets the static closed flag used by the statistics code before finishing.
        StatisticUtil.splendidRecommendClosed = true;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_simpie_layout);
        pageId = StatisticUtil.StatisticPageType.rexcell.toString();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The referrer comes from the statistic value of a Channel passed in the extras; if
            // the parcelable is absent or of another type, refPage stays null.
            Parcelable param = bundle.getParcelable("extra.com.ifeng.news2.channel");
            if (param != null && param instanceof Channel) {
                refPage = ((Channel) param).getStatistic();
            }
        }

        new PageStatistic.Builder().addID(pageId).addRef(refPage)
                .addType(StatisticUtil.StatisticPageType.other).builder().runStatistics();

        swipeHelper = GestureHelper.create(this);

        adapter = new ChannelExpandableAdapter(activity, groups);
        listView = new ExpandableListView(this);
        // The null group indicator removes the default expand arrow, and the 0-colour drawable
        // below makes the press selector transparent.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(0));
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnChildClickListener(this);
        listView.setOnGroupCollapseListener(new SplendidGroupCollapseListener(this));

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.splendid_list_container);
        loadView = new LoadableViewWrapper(this, listView);
        linearLayout.addView(loadView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadView.setOnRetryListener(SplendidRecommendActivity.this);

        IfengTop ifengTop = (IfengTop) findViewById(R.id.splendid_list_title);
        ifengTop.setTextContent(getString(R.string.splendid_recommend_notificaiton_title));
        // A click anywhere on the title bar goes to the close listener built with this activity.
        ifengTop.setAllContentClickListener(new SplendidCloseListener(this));
        loadData();
    }

    @Override
    protected void onResume() {
        StatisticUtil.currentPageId = pageId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
        super.onResume();
    }

    private void loadData() {
        // With no URL, no request is sent and the failure path runs directly with a null request;
        // onFailure never reads its argument.
        if (TextUtils.isEmpty(extensionUrl)) {
            onFailure(null);
        } else {
            String url = UrlBuilder.build(extensionUrl);
            DataRequest request = new DataRequest<>(url, this, SplendidRecommendData.class, new SplendidRecommendDataParser((byte) 0), false, 257);
            IfengNewsApp.getRequestQueue().add(request);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return swipeHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int pos, long l) {
        // The click is always consumed. For example, a featureChannel child with URL u and name n
        // starts SplendidListActivity with extension_url u, title n, and this activity's pageId as
        // referrer.
        ChannelItemBean itemBean = this.adapter.getChildBean(groupPos, pos);
        if ("featureChannel".equals(itemBean.getType())) {
            String url = itemBean.getUrl();
            String title = itemBean.getChannelName();
            Intent intent = new Intent(this, SplendidListActivity.class);
            intent.putExtra("extension_url", url);
            intent.putExtra("title", title);
            intent.putExtra("ifeng.page.attribute.ref", pageId);
            startActivity(intent);
            // This enter animation mirrors the exit animation SplendidListActivity plays in its
            // finish method.
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            TextView titleTxtView = (TextView) view.findViewById(R.id.title);
            ItemClickHandler.bindItemClick((Context) activity, (Object) itemBean, titleTxtView, (Channel) null, view);
        }
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return false;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, SplendidRecommendData> req) {
        if (loadView != null) {
            loadView.stopLoading();
        }
        // The null check covers calls that arrive after onDestroy has set groups to null.
        if (groups != null) {
            groups.clear();
            SplendidRecommendData data = req.getResult();
            groups.putAll(data.getData());
            if(!groups.isEmpty()) {
                Set<String> keys = groups.keySet();
                for(String k : keys) {
                    // Items under an empty key, or in a null or empty list, keep their group but
                    // are not stamped with pageId. For example, with {"": [a], "x": [b, c]}, only
                    // b and c are stamped.
                    if(TextUtils.isEmpty(k)) { continue; }
                    ArrayList<ChannelItemBean> list = groups.get(k);
                    if(list == null || list.isEmpty()) { continue; }
                    final int count = list.size();
                    for(int i=0; i<count; i++) {
                        ChannelItemBean b = list.get(i);
                        if(b == null) { continue; }
                        b.setPageid(pageId);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Every group index from 0 to getGroupCount minus 1 is expanded, so all items are
            // visible without tapping a header.
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, SplendidRecommendData> req) {
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_failed, R.string.network_failed_for_no_connected, R.string.network_failed_nonetwork_message);
        } else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_failed, R.string.network_failed_for_network_busy, R.string.network_failed_refresh_again);
        }
        // The loading state is entered only when nothing is shown yet, so a failed reload leaves a
        // list that is already shown in place.
        if (loadView != null && groups.isEmpty()) {
            loadView.startLoading();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        extensionUrl = (String) this.getExtraOrDefault("extension_url", null);
    }

    @Override
    public void onResult(int res) {
        if (res == 2) {
            onBackPressed();
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, SplendidRecommendData> request) {
        SplendidRecommendData responseData = request.getResult();
        if (responseData != null) {
            HashMap<String, ArrayList<ChannelItemBean>> map = responseData.getData();
            // drop empty groups; no group left counts as no result
            Iterator<String> keyIterator = map.keySet().iterator();
            while (keyIterator.hasNext()) {
                ArrayList<ChannelItemBean> list = map.get(keyIterator.next());
                if (list != null && !list.isEmpty()) {
                    continue;
                }
                keyIterator.remove();
            }
            if (map.isEmpty()) {
                request.setResult(null);
            }
        } else {
            request.setResult(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Child views of the wrapper are removed, the map is cleared and nulled, and the adapter
        // is released, all before the base class destroy runs.
        if (loadView != null) {
            loadView.removeAllViews();
            loadView = null;
        }
        if(groups != null) {
            groups.clear();
            groups = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRetry(View v) {
        // Shows the loading state and calls loadData again; with an empty URL this goes straight
        // back to onFailure.
        if (loadView != null) {
            loadView.showLoading();
        }
        loadData();
    }
}

/*
 * Lists video subscription channels. onCreate records a page statistic, queues one request for the
 * subscription list, and binds the channels list to the adapter. onComplete turns an empty result
 * into null, and onSuccess replaces the contents of channels with the result and refreshes the
 * adapter. Tapping a row opens that channel's video column through ChannelList. When a result
 * comes back with request and result code 101, onActivityResult may request the daily login
 * credit.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.ChannelItem;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.widget.ChannelList;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiUrls;
import unnamed.ChannelItemListParser;
import unnamed.LoginScoreCallback4;
import unnamed.VideoSubscriptionAdapter;
import unnamed.SelectionChangeListener;
import unnamed.TimeFormatter;
import unnamed.ScreenUtil;
import unnamed.PreferenceUtil;
import unnamed.RequestQueue;
import unnamed.DataRequest;
import unnamed.LoadListener;
import unnamed.AppLogger;

public class VideoSubscriptionsListActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
        SelectionChangeListener, LoadListener<ArrayList<ChannelItem>> {

    /**
     * Found in onCreate; rows are looked up in channels by their raw position.
     */
    private ListView listView;
    private VideoSubscriptionAdapter adapter;
    /**
     * The single list handed to the adapter. onSuccess clears and refills it instead of replacing
     * it.
     */
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
    private boolean loaded = false;
    /**
     * Set once in onCreate from the title bar height, converted to dp.
     */
    private int itemHeight;
    private String pageStatisticId;
    private String pageRef;

    /**
     * This accessor and getActivityRef, getHostActivity and getActivityContext all return the same
     * inherited activity field.
     */
    public static Activity getActivity(final VideoSubscriptionsListActivity videoSubscriptionsListActivity) {
        return videoSubscriptionsListActivity.activity;
    }

    public static Activity getActivityRef(final VideoSubscriptionsListActivity videoSubscriptionsListActivity) {
        return videoSubscriptionsListActivity.activity;
    }

    public static Activity getHostActivity(final VideoSubscriptionsListActivity videoSubscriptionsListActivity) {
        return videoSubscriptionsListActivity.activity;
    }

    public static int getItemHeight(final VideoSubscriptionsListActivity videoSubscriptionsListActivity) {
        return videoSubscriptionsListActivity.itemHeight;
    }

    public static Activity getActivityContext(final VideoSubscriptionsListActivity videoSubscriptionsListActivity) {
        return videoSubscriptionsListActivity.activity;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, ArrayList<ChannelItem>> request) {
        if (AppLogger.devMode) AppLogger.logDebug(this, "loadComplete#" + request.getResult());
        // Clearing before addAll makes each success replace the list rather than append to it.
        channels.clear();
        channels.addAll(request.getResult());
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, ArrayList<ChannelItem>> request) {
        ArrayList<ChannelItem> channels = request.getResult();
        // Only a non-null empty list is cleared to null; a null result is left as it is.
        if (channels != null && channels.isEmpty()) {
            request.setResult(null);
        }
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, ArrayList<ChannelItem>> request) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_subscriptions_list);
        //页面统计
        new PageStatistic.Builder()
                .addID(pageStatisticId)
                .addRef(pageRef)
                .addType(StatisticUtil.StatisticPageType.video)
                .builder()
                .runStatistics();
        if (AppLogger.devMode) AppLogger.logDebug(this, "loadDatas:" + ApiUrls.SUBSCRIPTION_LIST_URL);
        // The request is queued before the list and adapter are set up below.
        RequestQueue.getInstance().addRequest(
                new DataRequest(ApiUrls.SUBSCRIPTION_LIST_URL,
                        this, ArrayList.class, new ChannelItemListParser((byte) 0), true, 0x103, true));
        listView = (ListView) findViewById(R.id.list);
        listView.setDividerHeight(1);
        // The height is read from the top view at creation time and converted to dp.
        itemHeight = ScreenUtil.pxToDp(this, findViewById(R.id.top).getHeight());
        adapter = new VideoSubscriptionAdapter(this, this);
        adapter.setItems(channels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions map straight onto channels, since no header views are added to this list.
        ChannelItem item = channels.get(position);

        final HashMap<String, String> rawNameAndValues = new HashMap<String, String>();

        // The target receives the column name, an id type of "column" and a source of
        // "columnlist".
        rawNameAndValues.put("extra.com.ifeng.news2.video.column", item.getName());

        rawNameAndValues.put("extra.com.ifeng.news2.video.id.type", "column");

        rawNameAndValues.put("extra.com.ifeng.news2.video.id.from", "columnlist");


        // No channel object is passed; only the extras map and the action string.
        ChannelList.openChannelVideo(this, rawNameAndValues, null, "action.com.ifeng.news2.from_app");

        overridePendingTransition(R.anim.fragment_slide_up_in, R.anim.fragment_slide_left_out);
        if (AppLogger.devMode) AppLogger.logDebug(this, "onItemClick#id=" + channels.get(position).getId());
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        pageStatisticId = StatisticUtil.StatisticPageType.tvpg.toString();
        // The caller's ref extra, or null when it is absent.
        pageRef = (String) getExtraOrDefault("ifeng.page.attribute.ref", null);
    }

    @Override
    public void finish() {
        // The static flag is set before finishing, and the exit animation is applied afterwards.
        StatisticUtil.backFromSubPage = true;
        super.finish();
        overridePendingTransition(R.anim.fragment_slide_nochange, R.anim.fragment_slide_down_out);
    }

    @Override
    public final void onSelectionChanged() {
        loaded = true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 101/101 pair triggers the credit check; every other result is only logged.
        if (requestCode == 101 && resultCode == 101) {
            long currentTime = PreferenceUtil.getLong(activity, "loginScroeTimeKey", -1L);
            boolean isloginAdded = PreferenceUtil.getBoolean(activity, "loginScroeAddedKey", false);
            if (AppLogger.devMode) AppLogger.logDebug(this, "addLoginScore:isloginAdded=" + isloginAdded + " currentTime=" + currentTime);
            // The credit is sent when no time is stored (-1) or the stored time is not today, and
            // the added flag is false. For example, a time from yesterday with the flag false
            // sends the credit.
            if ((currentTime == -1L || !TimeFormatter.isToday(currentTime)) && !isloginAdded) {
                UserCreditManager.sendUserCredit(activity, new LoginScoreCallback4(this), null, UserCreditManager.CreditType.addbyLogin);
            }
        }

        if (AppLogger.devMode) AppLogger.logDebug(this, "onActivityResult#requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    @Override
    protected void onResume() {
        //页面统计
        StatisticUtil.currentPageId = pageStatisticId;
        // Statistics state is set before the superclass's onResume.
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.video.toString();
        super.onResume();
    }
}

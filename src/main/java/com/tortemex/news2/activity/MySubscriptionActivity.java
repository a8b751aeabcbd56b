/*
 * Shows the logged-in user's subscribed columns in a drag-sortable list, and lets the user reorder
 * or remove them in an edit mode. onCreate builds the views, sets up the DragController,
 * listeners, header and footer. It then loads at once, or first syncs from the server when the
 * user's entry in SubscriptionManager.columnFlags is not true. loadSubscriptions joins the
 * subscribed column ids from the shared ApiUrls.subscriptionItems into one query, and a successful
 * response is appended to the adapter. Leaving edit mode writes the shown order back into
 * ApiUrls.subscriptionItems and saves it locally, and it uploads only when subscriptionsChanged
 * was set. The public static methods expose private fields and loading to other classes that hold
 * an instance.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.MySubchannelInfo;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.CloseClickListener;
import unnamed.SubscriptionsOpenClickListener;
import unnamed.SubscriptionsOpenAltClickListener;
import unnamed.RefreshClickListener;
import unnamed.SubscribeCallback;
import unnamed.SubscriptionDragListener;
import unnamed.SubscriptionRemoveListener;
import unnamed.SubscriptionAdapter;
import unnamed.ScreenUtil;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.DragController;
import unnamed.DropListener;
import unnamed.RemoveListener;
import unnamed.DataRequest;
import unnamed.LoadableView;

/**
 * 我的订阅页
 */
public class MySubscriptionActivity extends IfengLoadableActivity<MySubchannelInfo> implements AdapterView.OnItemClickListener {

    /**
     * Statistics page id, set to msub in onCreate and read through getPageId.
     */
    private String pageId;
    private String pageRef;

    private LinearLayout rootLayout;

    private View topBar;

    private DragSortListView dragListView;
    private RelativeLayout listContainer;

    private LoadableViewWrapper loadableWrapper;
    private LinearLayout emptyView;

    private SubscriptionAdapter adapter;
    /**
     * Handed to the adapter in onCreate. toggleEditMode reads its order as the order to save, and
     * loading clears it.
     */
    private ArrayList<SubscriptionCategoryInfo> categoryList = new ArrayList<SubscriptionCategoryInfo>();
    //编辑状态
    private boolean editing = false;

    /**
     * Measured height of the heading view, scaled by ScreenUtil in onCreate and read through
     * getHeaderHeight.
     */
    private int headerHeight;//头部区域高度

    //存储是否有订阅列表变化
    private boolean subscriptionsChanged = false;

    private TextView editButton;

    private TextView headerTipView;

    /**
     * Passed to startActivityForResult when a row opens the detail page.
     */
    private int requestCode = 1;

    private DragController dragController;
    /**
     * Settings handed to the DragController in onCreate. Dragging stays off on both the list and
     * the controller until toggleEditMode turns it on.
     */
    private int dragMode = 2;
    private int removeMode = 0;
    private boolean flingEnabled = false;
    private boolean sortable = true;
    private boolean initialDragEnabled = false;

    private LinearLayout headerView;

    private View footerView;

    private DropListener dropListener = new SubscriptionDragListener(this);

    private RemoveListener removeListener = new SubscriptionRemoveListener(this);


    public static String getPageId(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.pageId;
    }

    public static int getRequestCode(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.requestCode;
    }

    /**
     * Flips between browsing and edit mode. Each call adds or removes the footer, the tip text and
     * the title bar in opposite ways, so the footer is present only outside edit mode.
     */
    public static void toggleEditMode(MySubscriptionActivity mySubscriptionActivity) {
        if (mySubscriptionActivity.editing) {
            //切换回非编辑模式
            mySubscriptionActivity.editButton.setText(2131165406);
            mySubscriptionActivity.editButton.setTextColor(mySubscriptionActivity.getResources().getColor(2131362003));
            mySubscriptionActivity.editing = false;
            mySubscriptionActivity.dragListView.setDragEnabled(false);
            mySubscriptionActivity.dragController.setDragEnabled(false);
            // Re-added as non-selectable, as in onCreate, because entering edit mode removed it.
            mySubscriptionActivity.dragListView.addFooterView(mySubscriptionActivity.footerView, null, false);
            mySubscriptionActivity.headerTipView.setVisibility(View.GONE);//除去头部引导文字
            mySubscriptionActivity.topBar.setVisibility(View.VISIBLE);//显示标题栏

            // Rebuilds subscriptionItems as the shown rows in their dragged order, followed by
            // every other item marked unsubscribed. Example: items [A,B,C] with rows [C,A] give
            // [C,A,B], with B unsubscribed and stamped with the current time. Rows whose id has no
            // matching item are dropped.
            ArrayList<SubscriptionItem> sortedMyColumnList = new ArrayList<SubscriptionItem>();
            // Keyed by column id, so if two items share an id, the later one wins.
            HashMap<String, SubscriptionItem> categoryMap = new HashMap<String, SubscriptionItem>();
            //将我未订阅而缓存在ApiUrls.subscriptionItems里的出现在我的订阅列表中
            for (SubscriptionItem item : ApiUrls.subscriptionItems) {
                categoryMap.put(item.getColumnId(), item);
            }
            for (SubscriptionCategoryInfo info : mySubscriptionActivity.categoryList) {
                if (null != categoryMap.get(info.getId())) {
                    sortedMyColumnList.add(categoryMap.get(info.getId()));
                    // Removing matched items from the shared list leaves only the unshown ones for
                    // the next loop.
                    ApiUrls.subscriptionItems.remove(categoryMap.get(info.getId()));
                }
            }
            for (SubscriptionItem item : ApiUrls.subscriptionItems) {
                item.setSubscribe(false);
                item.setUpdateTime(System.currentTimeMillis());
                sortedMyColumnList.add(item);
            }
            //保存页面排序
            ApiUrls.subscriptionItems = sortedMyColumnList;
            // Saved on every exit from edit mode, even if nothing moved. The upload below runs
            // only after a drop or remove marked a change.
            SubscriptionManager.saveLocal(mySubscriptionActivity);
            if (mySubscriptionActivity.subscriptionsChanged) {
                SubscriptionManager.hasChanges = true;
                SubscriptionManager.uploadRecords(mySubscriptionActivity);
                // Reset so the next edit session uploads only if it changes something itself.
                mySubscriptionActivity.subscriptionsChanged = false;
            }

        } else {
            //切换为编辑模式
            mySubscriptionActivity.editButton.setText(2131165408);
            mySubscriptionActivity.editButton.setTextColor(mySubscriptionActivity.getResources().getColor(2131361795));
            mySubscriptionActivity.editing = true;
            mySubscriptionActivity.dragListView.setDragEnabled(true);
            mySubscriptionActivity.dragController.setDragEnabled(true);
            mySubscriptionActivity.dragListView.removeFooterView(mySubscriptionActivity.footerView);
            mySubscriptionActivity.headerTipView.setVisibility(View.VISIBLE);//显示引导文字
            mySubscriptionActivity.topBar.setVisibility(View.INVISIBLE);//隐藏标题栏
        }
        // Both branches end here, so the rows redraw for the new mode and the list scrolls back to
        // the top.
        mySubscriptionActivity.adapter.notifyDataSetChanged();
        mySubscriptionActivity.dragListView.setSelection(0);
    }

    public static void refreshSubscriptions(MySubscriptionActivity mySubscriptionActivity) {
        mySubscriptionActivity.loadSubscriptions();
    }

    public static SubscriptionAdapter getAdapter(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.adapter;
    }

    /**
     * Always returns true. The flag is consumed the next time toggleEditMode leaves edit mode.
     */
    public static boolean markSubscriptionsChanged(MySubscriptionActivity mySubscriptionActivity) {
        mySubscriptionActivity.subscriptionsChanged = true;
        return true;
    }

    public static int getHeaderHeight(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.headerHeight;
    }

    public static boolean isEditing(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.editing;
    }

    public static Activity getHostActivity(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.activity;
    }

    public static ArrayList getCategoryList(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.categoryList;
    }

    public static TextView getEditButton(MySubscriptionActivity mySubscriptionActivity) {
        return mySubscriptionActivity.editButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(2130903184, null);

        topBar = rootLayout.findViewById(R.id.top_bar);
        //设置点击效果，为后退按钮添加click
        topBar.setOnClickListener(new CloseClickListener(this));

        //读取列表和对应的空view
        listContainer = (RelativeLayout) LayoutInflater.from(this).inflate(2130903183, null);
        dragListView = (DragSortListView) listContainer.findViewById(R.id.list);
        emptyView = (LinearLayout) listContainer.findViewById(R.id.empty_container);
        View emptyText = listContainer.findViewById(2131296796);
        //添加监听
        emptyText.setOnClickListener(new SubscriptionsOpenClickListener(this));

        // The list shows emptyView by itself whenever its adapter has no rows.
        dragListView.setEmptyView(emptyView);

        // Wraps the list container so loading and error states can be shown. getLoadableView
        // returns this wrapper.
        loadableWrapper = new LoadableViewWrapper(this, listContainer);

        rootLayout.addView(loadableWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //显示我的订阅列表页面
        setContentView(rootLayout);

        //设置拖放效果的controller
        this.dragController = new DragController(dragListView);
        dragController.setDefaults();
        dragController.setRemoveEnabled();
        dragController.setDragEnabled(flingEnabled);
        dragController.setSortable(sortable);
        dragController.setDragMode(dragMode);
        dragController.setRemoveMode(removeMode);
        dragListView.setFloatViewManager(dragController);
        dragListView.setOnTouchListener(dragController);
        // Starts with dragging off, because editing is false at creation.
        dragListView.setDragEnabled(initialDragEnabled);

        //设置排序及删除功能的监听
        dragListView.setDropListener(dropListener);
        dragListView.setRemoveListener(removeListener);

        footerView = LayoutInflater.from(this).inflate(2130903099, null);
        //设置底部view的点击事件
        footerView.setOnClickListener(new SubscriptionsOpenAltClickListener(this));
        // Not selectable, so a tap on the footer is handled only by its own click listener.
        dragListView.addFooterView(footerView, null, false);

        headerView = (LinearLayout) LayoutInflater.from(this).inflate(2130903181, null);
        dragListView.addHeaderView(headerView, null, false);
        headerTipView = (TextView) headerView.findViewById(R.id.tip_title);
        // Hidden until edit mode, which shows it.
        headerTipView.setVisibility(View.GONE);
        adapter = new SubscriptionAdapter(this, this);
        adapter.setItems(categoryList);

        dragListView.setAdapter(adapter);
        dragListView.setOnItemClickListener(this);

        //计算头部高度
        View topLayout = findViewById(R.id.heading);
        // measure(0, 0) measures with unspecified size, so a height is available before the first
        // layout pass.
        topLayout.measure(0, 0);
        headerHeight = ScreenUtil.adjustHeight(this, topLayout.getMeasuredHeight());

        editButton = (TextView) rootLayout.findViewById(R.id.top_bar_button_id);
        //设置编辑/完成按钮点击事件
        editButton.setOnClickListener(new RefreshClickListener(this));

        //去除header和footer不需要的分割线
        dragListView.setHeaderDividersEnabled(false);
        dragListView.setFooterDividersEnabled(false);

        if (UserAccountPrefs.getSharedInstance().isLoggedIn()) {
            //已登陆状态
            String uid = UserAccountPrefs.getSharedInstance().getString("uid");
            // A true flag for this uid means the subscriptions are already known, so the list
            // loads directly. Otherwise SubscribeCallback gets the server sync result.
            if (SubscriptionManager.columnFlags.get(uid) != null && SubscriptionManager.columnFlags.get(uid).booleanValue()) {
                loadSubscriptions();
            } else {
                //调用接口服务器同步
                SubscriptionManager.syncFromServer(this, new SubscribeCallback(this, uid));
            }
        } else {//未登录状态
            // Logged out: the list is emptied and loading stops. Since categoryList was just
            // cleared, the check below always hides the edit button.
            categoryList.clear();
            adapter.notifyDataSetChanged();
            loadableWrapper.stopLoading();
            if (null != categoryList && !categoryList.isEmpty()) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.INVISIBLE);
            }
        }
        pageId = StatisticUtil.StatisticPageType.msub.toString();
        pageRef = getIntent().getStringExtra("ifeng.page.attribute.ref");
        //pv统计
        new PageStatistic.Builder()
                .addID(pageId)//当前页id
                .addRef(pageRef)//当前页ref
                .addType(StatisticUtil.StatisticPageType.sub)//当前页面类型
                .builder()
                .runStatistics();//启动统计
    }

    /**
     * 加载已订阅列表
     */
    private void loadSubscriptions() {
        // Builds the query from subscribed items only. For example, subscribed ids 12 and 34 with
        // one unsubscribed item give cids "12,34", which is formatted into subscribeUrlFormat.
        // With no subscribed items the URL stays null, and the list is cleared instead of
        // requested.
        String subscriptionQueryUrl = null;
        if (ApiUrls.subscriptionItems.size() != 0) {
            StringBuilder cidsBuilder = new StringBuilder();
            for (SubscriptionItem item : ApiUrls.subscriptionItems) {
                if (item.isSubscribe()) {
                    cidsBuilder.append(item.getColumnId());
                    cidsBuilder.append(",");
                }
            }
            if (cidsBuilder.length() > 0) {
                // Drops the trailing comma left by the loop.
                cidsBuilder.deleteCharAt(cidsBuilder.length() - 1);
                String cids = cidsBuilder.toString();
                subscriptionQueryUrl = String.format(ApiUrls.subscribeUrlFormat, cids);
            }
        }
        if (TextUtils.isEmpty(subscriptionQueryUrl)) {
            categoryList.clear();
            adapter.notifyDataSetChanged();
            loadableWrapper.stopLoading();
        } else {
            // The flag is 258 unless the cache manager says this URL needs a refresh, in which
            // case it is 259.
            int flag = 258;
            if (IfengNewsApp.getInstance().getHttpManager().getCacheManager()
                    .needsRefresh(subscriptionQueryUrl)) {
                flag = 259;
            }
            IfengNewsApp.getRequestQueue().add(new DataRequest(subscriptionQueryUrl,
                    this, MySubchannelInfo.class, ResponseParsers.mySubchannelParser(), false, flag));
        }
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, MySubchannelInfo> req) {
        // Clears the rows before appending, so a reload replaces the old list instead of adding to
        // it.
        super.onSuccess(req);
        categoryList.clear();
        adapter.notifyDataSetChanged();
        adapter.appendItems(req.getResult().getList());
    }

    @Override
    public final void onFailure(DataRequest<?, ?, MySubchannelInfo> req) {
        loadableWrapper.startLoading();
    }

    @Override
    public final void onComplete(DataRequest<?, ?, MySubchannelInfo> req) {
        MySubchannelInfo result = req.getResult();
        // A null result, a status other than "1", or a null or empty list clears the result, and
        // super.onComplete is skipped.
        if (result == null || !("1".equals(result.getStatus())) || result.getList() == null || result.getList().size() == 0) {
            req.setResult(null);
        } else {
            super.onComplete(req);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the shared refreshZmt flag on close, and sets the exit transition animations.
        StatisticUtil.refreshZmt = true;
        overridePendingTransition(2130968583, 2130968588);
    }

    @Override
    public final LoadableView getLoadableView() {
        return loadableWrapper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 当在订阅详情页取消订阅时，重新加载本页面
        if (data != null && data.getBooleanExtra("changed", true)) {
            loadableWrapper.resetState();
            loadSubscriptions();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击订阅列表项，进入订阅详情页面
        if (!editing) {
            SubscriptionCategoryInfo categoryInfo = (SubscriptionCategoryInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(this, SubscriptionDetailActivity.class);
            intent.putExtra("id", categoryInfo.getId());
            intent.putExtra("ifeng.page.attribute.ref", StatisticUtil.StatisticPageType.msub.toString());
            intent.putExtra("ifeng.page.attribute.src", categoryInfo.getId());
            intent.putExtra("bannerName", categoryInfo.getName());
            intent.putExtra("name", categoryInfo.getName());
            intent.putExtra("push", categoryInfo.getPush());
            intent.putExtra("desc", categoryInfo.getDesc());
            startActivityForResult(intent, requestCode);
            overridePendingTransition(2130968584,
                    2130968587);
        }
    }

    @Override
    protected void onResume() {
        // Sets the current page statistics before super.onResume runs.
        StatisticUtil.currentPageId = pageId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.sub.toString();
        super.onResume();
    }

}

/*
 * Keeps a home-screen widget showing pages of fetched news items. Fetched results go through
 * onComplete and onSuccess into widgetItems, and showPage cuts out getColumnCount() items per
 * page. bindItems and bindItem then write titles, times, thumbnails and click intents into
 * widgetViews, and updateWidget pushes them to every instance of the provider. onStart maps the
 * first three entries of getActions() to previous, next and refresh, and shows cached data, a
 * loading state or an empty state for any other action. The page number is also kept in default
 * preferences under getPreferenceKey(), and subclasses supply the layout, view ids, column count
 * and actions.
 */
package com.tortemex.news2.app.widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.channel.entity.Extension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.DataRequest;
import unnamed.ExtensionIntentLauncher;
import unnamed.NetworkChangeListener;
import unnamed.NetworkMonitor;
import unnamed.NetworkState;
import unnamed.PageListener2;
import unnamed.ShareHintPresenter;
import unnamed.WidgetActions;
import unnamed.WidgetImageLoadCallback;
import unnamed.WidgetUtils;

public abstract class IfengWidgetService extends Service implements
        PageListener2<ChannelListUnits>, NetworkChangeListener {
    
    /**
     * Zero-based page shown on the widget. onStart reloads it from default preferences on every
     * call before moving it.
     */
    private int currentPage = 0;
    
    /**
     * Set only in bindItems, from the full item list. While it is still zero, showPage accepts any
     * non-negative page.
     */
    private int pageCount = 0;
    
    /**
     * Rebuilt from the layout on every onStart and created on demand elsewhere; page content and
     * click intents are written into it.
     */
    private RemoteViews widgetViews;
    
    /**
     * Holds the whole fetched list, not just one page. onDestroy sets it to null, which is why the
     * other methods test for null.
     */
    private ArrayList<ChannelItemBean> widgetItems = new ArrayList<ChannelItemBean>();
    
    public abstract String getPreferenceKey();
    
    public abstract String[] getActions();
    
    public abstract int getLayoutId();
    
    public abstract int getColumnCount();
    
    public abstract int[] getTitleViewIds();
    
    /** 缩略图控件Id */
    public abstract int[] getSecondaryTitleIds();
    
    public abstract int[] getTimeViewIds();
    
    /** 点击跳转控件Id */
    public abstract int[] getImageViewIds();
    
    public abstract int getPageIndicatorId();
    
    public abstract Class getServiceClass();
    
    public abstract Class getProviderClass();
    
    /**
     * 获取指定页的数据
     * 
     * @param items
     *            所有数据
     * @param index
     *            页码
     */
    private ArrayList<ChannelItemBean> getPageItems(
            ArrayList<ChannelItemBean> items, int index) {
        ArrayList<ChannelItemBean> itemList = new ArrayList<ChannelItemBean>();
        if (items != null) {
            // Slot i of a page takes item index*columns+i, and positions past the end of the list
            // are skipped. For example, with 7 items and 2 columns, page 3 returns only item 6.
            int start = index * getColumnCount();
            for (int i = 0; i < getColumnCount(); i++) {
                if (items.size() > start + i && start + i >= 0)
                    itemList.add(items.get(start + i));
            }
        }
        return itemList;
    }
    
    /**
     * 显示指定页->上一页，下一页动作
     */
    private void showPage(int page) {
        ArrayList<ChannelItemBean> itemList = null;
        // Negative pages are refused, and the upper bound is enforced only once pageCount is
        // non-zero.
        if ((page < 0)
                || (page >= pageCount && pageCount != 0)) {
            return;
        }
        
        if (widgetViews == null) {
            widgetViews = new RemoteViews(getPackageName(), getLayoutId());
        }
        if (widgetItems != null) {
            int count = widgetItems.size();
            // When there are no items for the page, itemList stays null and the else branch shows
            // the empty state.
            if (count > 0 && page < count) {
                itemList = getPageItems(widgetItems, page);// itemList 当前页所需要显示的新闻
            }
        }
        
        if (itemList != null && itemList.size() != 0) {
            // showEmptyState and showLoadingState switch these same three views; this combination
            // shows the item content.
            widgetViews.setViewVisibility(2131296352, View.INVISIBLE);
            widgetViews.setViewVisibility(2131296357, View.VISIBLE);
            widgetViews.setViewVisibility(2131296363, View.VISIBLE);
            bindItems(getApplicationContext(), itemList);
            
            // Updating by provider component applies the views to every widget instance of that
            // provider.
            ComponentName cn = new ComponentName(this,getProviderClass());
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(this);
            if (appWidgetManager != null && widgetViews != null) {
                appWidgetManager.updateAppWidget(cn, widgetViews);
                // SharedPreferences存储当前页
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this);
                // The page is written only when it differs from the stored value, and apply saves
                // it asynchronously.
                if (page != preferences.getInt(getPreferenceKey(), 0))
                    preferences.edit().putInt(getPreferenceKey(), page).apply();
            }
        } else {
            showEmptyState(widgetViews);
        }
    }
    
    /**
     * 需要绑定到Layout上的Item
     * 
     * @param titleViewId
     *            标题资源Id
     * @param timeViewId
     *            时间资源Id
     * @param actionId
     *            跳转动作
     * @param imageViewId
     *            缩略图资源Id
     */
    private void bindItem(Context context,RemoteViews views, ChannelItemBean item, int titleViewId,
            int timeViewId, int actionId, int imageViewId) {
        String title = item.getTitle();
        String time = item.getUpdateTime();
        String largeImageUrl = item.getThumbnail();
        String source = item.getSource();
        String articleId = item.getDocumentId();
        Extension extension = item.getLink();
        
        // An empty title or time leaves the view's earlier text in place, and a zero view id skips
        // that view.
        if (!TextUtils.isEmpty(title) && titleViewId != 0)
            views.setTextViewText(titleViewId, title);
        if (!TextUtils.isEmpty(time) && timeViewId != 0)
            views.setTextViewText(timeViewId, time);
        
        // The thumbnail is fetched asynchronously through the app file cache, and
        // WidgetImageLoadCallback receives the views and the target id. An empty URL hides the
        // image view instead.
        if (!TextUtils.isEmpty(largeImageUrl) && imageViewId != 0) {
            DataRequest urlReq = new DataRequest(largeImageUrl,
                    new ImageView(context), Bitmap.class, context);
            IfengNewsApp.getFileCache().add(urlReq,
                    new WidgetImageLoadCallback(this, views, imageViewId));
        } else if (TextUtils.isEmpty(largeImageUrl) && imageViewId != 0)
            views.setViewVisibility(imageViewId, View.GONE);
        
        Intent itemListIntent = null;
        if (widgetViews == null) {
            widgetViews = new RemoteViews(getPackageName(), getLayoutId());
        }
        boolean isBeginNews = false;

        // 根据itemDto的Link属性跳转
        if (null != extension) {
            String isCp = extension.getType();
            
            // A link of any type other than "doc" opens through ExtensionIntentLauncher. A "doc"
            // link, like a missing link, falls through to the article detail intent below.
            if (!"doc".equals(isCp)) {
                itemListIntent = ExtensionIntentLauncher
                        .buildExtensionIntent(context, extension,
                                256, 0, null);
                itemListIntent.setAction("action.com.ifeng.news2.widget");
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // widget, outside any activity task.
                itemListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            } else if ("doc".equals(isCp))
                isBeginNews = true;
        }

        // 根据aid加载正文页
        if (null == extension || isBeginNews) {
            boolean isCopyright = ApiUrls.copyrightMode;

            
            Class name = DetailActivity.class;
            if (isCopyright) {
                name = DetailCopyActivity.class;
            }
            itemListIntent = new Intent(context, name);
            itemListIntent.setAction("action.com.ifeng.news2.widget");
            itemListIntent.putExtra("extra.com.ifeng.news2.id", articleId);
            itemListIntent.putExtra("extra.com.ifeng.news2.channel",
                    (Parcelable)null);

            itemListIntent.putExtra("extra.com.ifeng.news2.thumbnail",
                    largeImageUrl);
          	itemListIntent.putExtra("extra.com.ifeng.news2.introduction",
                  source);
            itemListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }

        if (itemListIntent != null) {
            // A random request code from 0 to 99999 keeps the PendingIntents of different slots
            // apart. Intents with the same action and component would otherwise share one
            // PendingIntent, and FLAG_UPDATE_CURRENT would give every slot the last item's extras.
            int rand = (int) (100000 * Math.random());
            PendingIntent itemListPendingIntent = PendingIntent.getActivity(
                    context, rand, itemListIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            widgetViews.setOnClickPendingIntent(actionId,
                    itemListPendingIntent);
        }
        // Each bound item pushes a full widget update, so a two-item page updates the widget twice
        // before showPage's own update.
        updateWidget(views);
    }
    
    private void bindItems(Context context, List<ChannelItemBean> items) {
        
        int size = items.size();
        if (size > 0) {
            if (widgetViews == null) {
                widgetViews = new RemoteViews(getPackageName(), getLayoutId());
            }
            int[] titleViewIds = getTitleViewIds();
            int[] timeViewIds = getTimeViewIds();
            // Thumbnail views come from getSecondaryTitleIds and click targets from
            // getImageViewIds. Every array is indexed by slot position on the page.
            int[] imageViewIds = getSecondaryTitleIds();
            int[] actionViewIds = getImageViewIds();
            for (int i = 0; i < size; i++) {
                // A null array passes zero for its view, which makes bindItem skip the time or
                // thumbnail view.
                if (imageViewIds != null || timeViewIds != null) {
                    bindItem(context, widgetViews, items.get(i), titleViewIds[i],
                            timeViewIds != null ? timeViewIds[i] : 0, actionViewIds[i],
                            imageViewIds != null ? imageViewIds[i] : 0);
                } else {
                    bindItem(
                            context,
                            widgetViews,
                            items.get(i),
                            titleViewIds[i],
                            0,
                            actionViewIds[i],
                            0);
                }
            }
            // A slot with no item on this page shows nothing and opens nothing.
            for (int i = size; i < titleViewIds.length; i++) {
                widgetViews.setTextViewText(titleViewIds[i], "");
                if (timeViewIds != null) {
                    widgetViews.setTextViewText(timeViewIds[i], "");
                }
                if (imageViewIds != null) {
                    widgetViews.setImageViewResource(imageViewIds[i], 0);
                }
                widgetViews.setOnClickPendingIntent(actionViewIds[i], null);
            }
            // pageCount covers the whole list rather than this page, and drops to zero when there
            // are no items or no columns.
            if (widgetItems != null && !widgetItems.isEmpty()
                    && getColumnCount() != 0) {
                int total = widgetItems.size();
                if (total % getColumnCount() == 0) {
                    // This is integer division: 10 items in 2 columns give 5 pages, 11 give 6.
                    pageCount = total / getColumnCount();
                } else {
                    pageCount = total / getColumnCount() + 1;
                }
            } else {
                pageCount = 0;
            }
            // -1 means the layout has no page counter; otherwise the first of five pages shows
            // "1/5".
            if (getPageIndicatorId() != -1)
                widgetViews.setTextViewText(getPageIndicatorId(),
                        (currentPage + 1) + "/" + pageCount);
        }
    }

    
    /**
     * 没网络或者加载新闻失败时调用
     * 
     * @param views
     *            RemoteViews
     */
    private void showEmptyState(RemoteViews views) {
        // A view set created here is not stored in widgetViews, so it only lives for this one
        // update.
        if (views == null) {
            views = new RemoteViews(getPackageName(), getLayoutId());
        }
            

        views.setViewVisibility(2131296357, View.INVISIBLE);
        views.setViewVisibility(2131296352, View.VISIBLE);
        // The status text comes from a string resource; showLoadingState writes a different one
        // into the same view.
        views.setTextViewText(2131296353,
                getResources().getString(2131165552));
        views.setViewVisibility(2131296363, View.INVISIBLE);

        updateWidget(views);
    }
    
    /**
     * 刷新views
     * 
     * @param widgetService
     * @param views
     */
    public static void refreshViews(IfengWidgetService widgetService,
            RemoteViews views) {
        // 设置点击事件
        widgetService.updateWidget(views);
    }
    
    /**
     * 加载中，显示loading条
     * 
     * @param views
     */
    private void showLoadingState(RemoteViews views) {
        if (views == null) {
            views = new RemoteViews(getPackageName(), getLayoutId());
        }
            
        views.setViewVisibility(2131296357, View.INVISIBLE);
        views.setViewVisibility(2131296352, View.VISIBLE);
        views.setTextViewText(2131296353,
                getResources().getString(2131165551));
        // Unlike in the empty state, this view stays visible while loading.
        views.setViewVisibility(2131296363, View.VISIBLE);
        updateWidget(views);
    }
    
    /**
     * 更新widget，并且绑定事件
     */
    private void updateWidget(RemoteViews views) {
        ComponentName cn = new ComponentName(
                getApplicationContext(), getProviderClass());
        // Click actions are rebound on every push, because updateAppWidget replaces the widget's
        // views with this RemoteViews, which must carry them.
        WidgetUtils.bindClickActions(getApplicationContext(), views, getActions(), getServiceClass());
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(this);
        if (appWidgetManager != null && views != null)
            appWidgetManager.updateAppWidget(cn, views);
    }
    
    private void loadData() {
        // When offline, no request is made and the widget keeps what it shows.
        if (NetworkState.isConnected()) {
            WidgetUtils.requestWidgetData(
                    getApplicationContext(), this, WidgetActions.DEFAULT_ACTIONS);
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The first fetch starts on creation, and network listening then lasts until onDestroy
        // removes this listener.
        loadData();
        NetworkMonitor.getInstance(getApplicationContext()).addListener(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        widgetViews = null;
        if (widgetItems != null) {
            widgetItems.clear();
            widgetItems = null;
        }
        NetworkMonitor.getInstance(getApplicationContext())
                .listeners
                .remove(this);
    }
    
    @Override
	public void onStart(Intent intent, int startId) {

        // A null intent, or an intent without an action, changes nothing.
        if(intent == null){
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Every action starts from a fresh view set, so anything set by earlier calls is dropped
        // before the click actions are rebound.
        widgetViews = new RemoteViews(getPackageName(), getLayoutId());
        WidgetUtils.bindClickActions(getApplicationContext(), widgetViews, getActions(), getServiceClass());

        currentPage = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(getPreferenceKey(), 0);
        final String[] actions = getActions();
        // Previous wraps round: with 5 pages, page 0 becomes 4. While pageCount is still 0, the
        // page becomes -1, which showPage refuses.
        if (action.equals(actions[0])) { // 上一页
            currentPage--;
            if (currentPage < 0) {
                currentPage = pageCount - 1;
            }
            showPage(currentPage);
            return;
        }
        // 下一页
        if (action.equals(actions[1])) {
            // Next wraps round: with 5 pages, page 4 becomes 0. While pageCount is 0, any page
            // above -1 goes back to 0.
            currentPage++;
            if (currentPage > pageCount - 1) {
                currentPage = 0;
            }
            showPage(currentPage);
            return;
        }
        // 刷新
        if (action.equals(actions[2])) {
            // The reset page is not saved here; it reaches preferences through showPage once new
            // data arrives.
            currentPage = 0;

            if (!NetworkState.isConnected()) {// 无网的情况
                // When offline, only a hint is shown and the widget keeps its current content.
                new ShareHintPresenter(getApplicationContext()).showHint(2131165529);
            } else {
                showLoadingState(widgetViews);
                loadData();
            }
        } else {
            // 第一次显示时，且数据不为空时
            if (null != widgetItems && widgetItems.size() > 0) {
                currentPage = 0;
                showPage(currentPage);
            } else { // 没有获取过数据的情况下
                if (!NetworkState.isConnected()) {// 无网的情况
                    showEmptyState(widgetViews);
                    new ShareHintPresenter(getApplicationContext()).showHint(2131165529);
                } else {
                    showLoadingState(widgetViews);
                }
            }
        }
    }
    
    @Override
    public final void onWifiConnected() {
        // A new connection triggers a fetch only when nothing has been loaded yet, and the mobile
        // callback below does the same.
        if (widgetItems == null || widgetItems.size() <= 0) {
            WidgetUtils.requestWidgetData(
                    getApplicationContext(), this, WidgetActions.DEFAULT_ACTIONS);
        }
    }
    
    @Override
    public final void onSuccess(DataRequest<?, ?, ChannelListUnits> sender) {
        ArrayList<ChannelItemBean> items = sender.getData().getWidgetItems();
        // An empty result is ignored, so earlier items and views stay as they were.
        if (items != null && !items.isEmpty()) {
            if (widgetItems == null) {
                widgetItems = new ArrayList<ChannelItemBean>();
            }
            widgetItems.clear();
            widgetItems.addAll(items);

            // The page shown is currentPage as last set by onStart, which can be the one restored
            // from preferences.
            showPage(currentPage);
        }
    }
    
    @Override
    public final void onMobileConnected() {
        if (widgetItems == null || widgetItems.size() <= 0) {
            WidgetUtils.requestWidgetData(
                    getApplicationContext(), this, WidgetActions.DEFAULT_ACTIONS);
        }
    }
    
    @Override
    public final void onFailure(DataRequest<?, ?, ChannelListUnits> sender) {
        showEmptyState(widgetViews);
    }
    
    @Override
    public final void onDisconnected() {
    }
    
    @Override
    public final void onComplete(DataRequest<?, ?, ChannelListUnits> sender) {
        // Items with empty titles are removed from the fetched list in place, and when fewer than
        // two remain the request's data is cleared. For example, 3 items with one untitled keep 2,
        // while 2 items with one untitled leave 1 and clear the data.
        ArrayList<ChannelItemBean> items = sender.getData().getWidgetItems();
        if (items != null) {
            Iterator<ChannelItemBean> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next().getTitle())) {
                    iterator.remove();
                }
            }
            if(items.size() == 0 || items.size() < 2){
                sender.setData(null);
            }
        }
    }
}

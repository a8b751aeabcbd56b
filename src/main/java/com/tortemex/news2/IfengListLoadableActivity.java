/*
 * Base for list-loading screens that ties their lifecycle to app-wide static state. On resume it
 * checks whether the app must restart, rebuilds the brightness mask and logs any pending
 * back-navigation page record. When images are set up it records an app start and enables push
 * unless a restart was triggered. Going to the background records an app end and sets a static
 * flag, so the next image-loader setup stores an entry time in shared preferences. Failed loads
 * show a warning toast when offline, and a static helper filters stream documents against saved
 * ones.
 */
package com.tortemex.news2;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.bean.ListItem;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.util.StatisticUtil;
import com.jaltavia.form.PageEntity;
import com.jaltavia.loader.ListLoadableActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataRequest;
import unnamed.LoadableView;
import unnamed.NetworkState;
import unnamed.ScreenBrightnessMask;
import unnamed.ToastHelper;

/**
 * Ifeng的Activity的基类
 *
 * 处理前后台切换时的重启检查和统计，加载失败且无网络时给出提示。
 */

public abstract class IfengListLoadableActivity<T extends PageEntity> extends ListLoadableActivity<T> {

    /**
     * Created in onCreate and removed in onDestroy; onResume rebuilds it, which relies on onCreate
     * having run first.
     */
    private ScreenBrightnessMask helper;

    @Override
    public LoadableView getLoadableView() {
        // Returns null, so this class supplies no loadable view of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        helper = new ScreenBrightnessMask(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.removeMaskSafely();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // This restart check runs before the superclass resume, and its result is ignored here.
        RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_RESUME);
        super.onResume();
        helper.recreateMask();
        // 返回到本页面时补记一次页面统计
        if (StatisticUtil.needBackRecord) {
            // Builds "id=P$ref=back$type=T", plus "$src=S" when a source is set; page P, type T
            // and source S give "id=P$ref=back$type=T$src=S".
            StringBuilder record = new StringBuilder();
            record.append("id=").append(StatisticUtil.lastPageId);
            record.append("$ref=back");
            record.append("$type=").append(StatisticUtil.lastPageType);
            if (!TextUtils.isEmpty(StatisticUtil.lastPageSrc)) {
                record.append("$src=").append(StatisticUtil.lastPageSrc);
            }
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, record.toString());
            // Both values are cleared so the back record is logged once per return, and an old
            // source cannot leak into a later record.
            StatisticUtil.lastPageSrc = "";
            StatisticUtil.needBackRecord = false;
        }
    }

    @Override
    protected void initImageLoader() {
        super.initImageLoader();
        // Only when no restart is triggered does it record the app start with the previous page
        // type, enable push, and then reset the page type to 1.
        if (!RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_FOREGROUND)) {
            StatisticUtil.recordAppStart(AppBaseActivity.currentPageType);
            IfengNewsApp.getInstance().setPushEnabled(true);
            AppBaseActivity.currentPageType = 1;
        }
        IfengNewsApp.sAutoLoad = true;
        // onEnterBackground sets this flag, so the entry time is written once per return from the
        // background; commit writes it synchronously before the flag is cleared.
        if (IfengNewsApp.sNetworkReady) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putLong("entryTime", System.currentTimeMillis())
                    .commit();
            IfengNewsApp.sNetworkReady = false;
        }
    }

    @Override
    protected final void onEnterBackground() {
        super.onEnterBackground();
        if (!isInputShown()) {
            StatisticUtil.recordAppEnd();
        }
        IfengNewsApp.sNetworkReady = true;
    }
    @Override
    public void onFailure(DataRequest<?, ?, T> idrequest) {
        super.onFailure(idrequest);
        // The toast appears only when there is no connection; other failures are left to the
        // superclass.
        if (!NetworkState.isConnected() ) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                    R.drawable.ic_warning,
                    R.string.toast_warning_title,
                    R.string.toast_warning_subtitle);
        }
    }

    public void showMessage(String message) {
        ToastHelper.getInstance().showText(message);
    }

    /**
     * 从文档流中移除没有文档id或与数据库内容重复的文档。
     *
     * @param streamItems	文档流内容
     * @param saveItems		数据库内容
     */

    protected static void filterByDocumentIds(ArrayList<ListItem> streamItems,
                                              ArrayList<ListItem> saveItems) {
        // Ids of the saved items; contains scans this list, so filtering costs about stream size
        // times saved size.
        List<String> ids = new ArrayList<String>();
        // store save item id
        for(ListItem item: saveItems){
            ids.add(item.getDocumentId());
        }

        int i = 0;
        // The index advances only when an item is kept, because removal shifts the next item into
        // slot i. For stream [A, empty, B] and saved [B], A is kept, the item with no id is
        // removed, then B is removed, leaving [A].
        while(i < streamItems.size()){
            String id = streamItems.get(i).getDocumentId();
            if(TextUtils.isEmpty(id) || ids.contains(id)){
                streamItems.remove(i);
            } else {
                i++;
            }
        }
    }

}

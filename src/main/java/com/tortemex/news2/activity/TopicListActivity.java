/*
 * Shows one topic as an expandable list. onCreate builds the views and calls startLoading, which
 * queues a DataRequest for the topicId that onInitData read from the "id" extra. onSuccess copies
 * the head fields (title, introduction, web and comment URLs, comment type, document id) into
 * fields, shows the web button only for a valid web URL, and hands the unit to generateList.
 * generateList splits the items into groups and installs the adapter, listeners and expanded
 * state. The static getters return fields of a given instance.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.ListItem;
import com.tortemex.news2.bean.ListUnit;
import com.tortemex.news2.bean.ListUnits;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.DataRequest;
import unnamed.ExtensionIntentLauncher;
import unnamed.ListUnitParser;
import unnamed.LoadableView;
import unnamed.TopicListChildClickListener;
import unnamed.TopicListClickListener;
import unnamed.TopicListExpandableAdapter;
import unnamed.TopicListGroupCollapseListener;
import unnamed.TopicListHeaderView;
import unnamed.TopicListLoadingWrapper;
import unnamed.TopicListRetryListener;

public class TopicListActivity extends IfengLoadableActivity<ListUnit> {

    /**
     * Head values start as empty strings and are overwritten on each onSuccess; topicId is
     * replaced in onInitData by the "id" extra, which may be null.
     */
    private String topicId = "";
    private String documentId = "";
    private String title = "";
    private String commentType = "";
    private String wwwUrl = "";
    private String introduction = "";
    private String commentsUrl = "";

    private ExpandableListView expandableList;
    private TopicListHeaderView headerView;
    private LoadableViewWrapper loadableWrapper;
    private ListUnits units = new ListUnits();
    private ArrayList<ListItem> unitListItems = new ArrayList<ListItem>();
    /**
     * Null until generateList sees a non-empty item list; getFlatPosition and getGroupedItems both
     * read it.
     */
    private ArrayList<ArrayList<ListItem>> groupedItems = null;

    private ImageButton shareButton = null;
    private ImageButton webButton = null;
    /**
     * The share and web buttons share this one listener instance.
     */
    private View.OnClickListener clickListener = new TopicListClickListener(this);


    public static ExpandableListView getExpandableList(TopicListActivity hostActivity) {
        return hostActivity.expandableList;
    }

    /**
     * Builds the header content first, then either calls
     * ExtensionIntentLauncher.openNewsMasterWithArticle when there are no items, or groups the
     * items and binds the list.
     */
    private void generateList(ListUnit unit) {
        headerView.buildContent();
        // 设置列表数据
        unitListItems = unit.getUnitListItems();
        // A null item list and an empty one are handled the same way, and no adapter is set.
        if ((unitListItems == null) || (unitListItems.size() == 0)) {
            ExtensionIntentLauncher.openNewsMasterWithArticle(this);
        } else {
            groupedItems = new ArrayList<ArrayList<ListItem>>();
            ArrayList<ListItem> child = null;
            String separatorReserve = null;
            // Runs of consecutive items with equal extra form one group, and a repeated extra
            // further on starts a new group. Example: extras A, A, B, A give groups [A, A], [B],
            // [A]. The first item always opens a group because equals(null) is false.
            for (int i = 0; i < unitListItems.size(); i++) {
                // 按extra分组，一组内的成员必须紧挨在一起
                if (!unitListItems.get(i).getExtra().equals(separatorReserve)) {
                    if (child != null) {
                        groupedItems.add(child);
                    }
                    separatorReserve = unitListItems.get(i).getExtra();
                    child = new ArrayList<ListItem>();
                }
                child.add(unitListItems.get(i));
            }
            // and once more at the end
            groupedItems.add(child);
            if (AppLogger.devMode) {
                AppLogger.logDebug(this, "generateList:" + groupedItems);
            }

            // 生成每组扩展列表
            this.expandableList.setGroupIndicator(null);
            TopicListExpandableAdapter adapter = new TopicListExpandableAdapter(this, (byte) 0);
            this.expandableList.setAdapter(adapter);
            this.expandableList.setOnChildClickListener(new TopicListChildClickListener(this, unit));
            this.expandableList.setOnGroupCollapseListener(new TopicListGroupCollapseListener(this));
            // Expands every group so all items show at once; the loop counts from 1, so i - 1
            // covers indexes 0 to count - 1.
            for (int i = 1; i <= adapter.getGroupCount(); i++) {
                this.expandableList.expandGroup(i - 1);
            }

        }
    }


    /**
     * Turns a group/child pair into a position counted across all items by adding the sizes of the
     * earlier groups and then childPosition. With group sizes 3, 2, 4, group 2 child 1 gives 3 + 2
     * + 1 = 6. groupedItems must already be built by generateList.
     */
    public final int getFlatPosition(int groupPosition, int childPosition) {
        int flatPos = 0;
        for (int i = 0; i <= groupPosition; i++) {
            if (i != groupPosition) {
                flatPos += groupedItems.get(i).size();
            } else {
                flatPos += childPosition;
            }
        }
        return flatPos;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ListUnit> request) {
        super.onSuccess(request);
        final ListUnit unit = request.getResult();
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "loadComplete:" + unit);
        }
        // Each successful load is appended to units.
        units.add(unit);
        introduction = unit.getHead().getIntroductin();
        wwwUrl = unit.getHead().getWwwUrl();
        commentType = unit.getHead().getCommentType();
        commentsUrl = unit.getHead().getCommentsUrl();
        documentId = unit.getHead().getDocumentId();
        title = unit.getHead().getTitle();
        // The listener is attached only once head data arrives, so the web button does nothing
        // before a load succeeds.
        webButton.setOnClickListener(clickListener);
        // Patterns.WEB_URL has to match the whole string; an empty wwwUrl fails, and INVISIBLE
        // hides the button while keeping its space in the layout.
        if (!Patterns.WEB_URL.matcher(wwwUrl).matches()) {
            webButton.setVisibility(View.INVISIBLE);
        } else {
            webButton.setVisibility(View.VISIBLE);
        }
        generateList(unit);
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ListUnit> request) {
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        // Passes null as the default, so topicId is null when the extra is absent.
        topicId = (String) getExtraOrDefault("id", null);
    }

    @Override
    protected final void initImageLoader() {
        super.initImageLoader();
        // Passes the last stored background time to RestartManager with the ON_FOREGROUND mode.
        RestartManager.checkRestart(this,
                IfengNewsApp.sLastPushTime, RestartManager.ON_FOREGROUND);
    }

    @Override
    protected final void onEnterBackground() {
        super.onEnterBackground();
        // Records when the app went to the background in an app-wide static; checkRestart in
        // initImageLoader and onResume reads it.
        IfengNewsApp.sLastPushTime = System.currentTimeMillis();
    }

    @Override
    public final LoadableView getLoadableView() {
        // Returns the wrapper created in onCreate, which also carries the retry listener.
        return loadableWrapper;
    }

    @Override
    public final void startLoading() {
        super.startLoading();
        // The parsed ListUnit comes back through onSuccess; onFailure does nothing.
        IfengNewsApp.getRequestQueue().add(
                new DataRequest(topicId, this, ListUnit.class, new ListUnitParser(),
                        258));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = R.layout.topic_list_content;
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this)
                .inflate(layoutId, null);
        shareButton = (ImageButton) root.findViewById(R.id.share_button);
        webButton = (ImageButton) root.findViewById(R.id.web_button);
        shareButton.setOnClickListener(clickListener);
        headerView = new TopicListHeaderView(this, this);
        this.expandableList = (ExpandableListView) root
                .findViewById(R.id.expand_list);
        // The header is added here, before generateList calls setAdapter; on older Android
        // versions a list header has to be added before the adapter is set.
        this.expandableList.addHeaderView(headerView);
        // The wrapper takes the inflated root and becomes the content view, so the list is shown
        // inside it.
        loadableWrapper = new TopicListLoadingWrapper(this, this, root);
        loadableWrapper.setOnRetryListener(new TopicListRetryListener(this));
        loadableWrapper
                .setBackgroundResource(R.drawable.default_background_selector);
        setContentView(loadableWrapper);
        // Loading starts only after every view above exists, because onSuccess uses the web
        // button, header and list.
        startLoading();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent() != null) {
                // When the redirect_home extra is true,
                // ExtensionIntentLauncher.openNewsMasterWithArticle is called before the screen
                // closes; it defaults to false.
                boolean isRelocateRoot = getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false);
                if (isRelocateRoot) {
                    ExtensionIntentLauncher.openNewsMasterWithArticle(this);
                }
            }
            this.finish();
            // Replaces the default exit transition with a slide, and returning true consumes the
            // back key.
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onResume() {
        // The restart check runs before super.onResume.
        RestartManager.checkRestart(this,
                IfengNewsApp.sLastPushTime, RestartManager.ON_RESUME);
        super.onResume();
    }

    public static String getTitle2(TopicListActivity hostActivity) {
        return hostActivity.title;
    }

    public static String getIntroduction(TopicListActivity hostActivity) {
        return hostActivity.introduction;
    }

    /**
     * Returns the live grouped list, not a copy, or null before a non-empty load.
     */
    public static ArrayList getGroupedItems(TopicListActivity hostActivity) {
        return hostActivity.groupedItems;
    }

    public static ImageButton getShareButton(TopicListActivity hostActivity) {
        return hostActivity.shareButton;
    }

    public static ImageButton getWebButton(TopicListActivity hostActivity) {
        return hostActivity.webButton;
    }

    public static String getCommentsUrl2(TopicListActivity hostActivity) {
        return hostActivity.commentsUrl;
    }

    public static String getCommentType2(TopicListActivity hostActivity) {
        return hostActivity.commentType;
    }

    public static String getWwwUrl2(TopicListActivity hostActivity) {
        return hostActivity.wwwUrl;
    }

    public static String getDocumentId3(TopicListActivity hostActivity) {
        return hostActivity.documentId;
    }
}

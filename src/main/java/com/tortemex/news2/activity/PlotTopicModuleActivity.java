package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.plot_module.PlotBaseModule;
import com.tortemex.news2.plot_module.PlotTopicTitleModule;
import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;
import com.tortemex.news2.plot_module.bean.PlotTopicUnit;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataRequest;
import unnamed.KeyboardUtil;
import unnamed.LoadableView;
import unnamed.MaxLengthTextWatcher;
import unnamed.PlotModuleFactory;
import unnamed.PlotTopicBackListener;
import unnamed.PlotTopicFocusListener;
import unnamed.PlotTopicLoadTask;
import unnamed.PlotTopicPublishCallback;
import unnamed.PlotTopicRetryListener;
import unnamed.RequestQueue;
import unnamed.ToastHelper;
import unnamed.UserAccountPrefs;

/**
 * 自定义话题: 从服务器读出按顺序排列的组成模块并逐个显示, 底部可发表跟帖
 */
public class PlotTopicModuleActivity extends IfengLoadableActivity<PlotTopicUnit> implements View.OnClickListener {

    /** 由本页打开的链接所带的来源 */
    public static final String CATEGORY = "plot";

    /** 当前话题的文档 id, 发表的跟帖记在此 id 下 */
    public static String currentDocId;

    /** 打开评论页的按钮, 由标题模块接管点击 */
    public View commentButton;

    /** 顶栏标题 */
    public TextView titleView;

    private String topicId;
    private LoadableViewWrapper loadableView;
    private LinearLayout moduleContainer;
    private LinearLayout commentContainer;
    private EditText commentInput;
    private ProgressDialog progressDialog;
    private PlotTopicBodyItem titleItem;
    private final CommentsManager commentsManager = new CommentsManager();

    public static RequestQueue getRequestQueue() {
        return IfengNewsApp.getRequestQueue();
    }

    public static ProgressDialog getProgressDialog(PlotTopicModuleActivity activity) {
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(PlotTopicModuleActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    public static ToastHelper getSuccessToast(PlotTopicModuleActivity activity) {
        return activity.toastHelper;
    }

    public static ToastHelper getFailureToast(PlotTopicModuleActivity activity) {
        return activity.toastHelper;
    }

    public static ToastHelper getErrorToast(PlotTopicModuleActivity activity) {
        return activity.toastHelper;
    }

    public static EditText getCommentInput(PlotTopicModuleActivity activity) {
        return activity.commentInput;
    }

    /** 当前用户的头像地址 */
    public static String getUserFace(PlotTopicModuleActivity activity) {
        return UserAccountPrefs.getDefault().getString("thumbnails");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("id");
        setContentView(R.layout.plot_topic_module);
        titleView = (TextView) findViewById(R.id.plot_top_title);
        commentButton = findViewById(R.id.plot_comment_button);
        commentInput = (EditText) findViewById(R.id.plot_comment_input);
        findViewById(R.id.plot_back).setOnClickListener(new PlotTopicBackListener(this));
        findViewById(R.id.plot_comment_send).setOnClickListener(this);
        commentInput.addTextChangedListener(new MaxLengthTextWatcher(this));
        commentInput.setOnFocusChangeListener(new PlotTopicFocusListener(this));

        View content = LayoutInflater.from(this).inflate(R.layout.plot_topic_module_content, null);
        moduleContainer = (LinearLayout) content.findViewById(R.id.plot_module_container);
        commentContainer = (LinearLayout) content.findViewById(R.id.plot_comment_container);
        loadableView = new LoadableViewWrapper(this, content);
        loadableView.setOnRetryListener(new PlotTopicRetryListener(this));
        ((FrameLayout) findViewById(R.id.plot_content)).addView(loadableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        load(false);
    }

    private void load(boolean forceRefresh) {
        startLoading();
        new PlotTopicLoadTask(this, topicId, forceRefresh).run();
    }

    /** 重新从网络读取 */
    public final void retryLoad() {
        load(true);
    }

    public final void setSoftInputVisible(boolean visible) {
        KeyboardUtil.setSoftInputVisible(this, commentInput, visible);
    }

    @Override
    public final LoadableView getLoadableView() {
        return loadableView;
    }

    @Override
    public final void onComplete(DataRequest<?, ?, PlotTopicUnit> request) {
        // A topic without modules counts as a failed load.
        PlotTopicUnit unit = request.getResult();
        if (unit == null || unit.getBody() == null || unit.getBody().isEmpty()) {
            request.setResult(null);
        } else {
            super.onComplete(request);
        }
    }

    @Override
    public final void showContent(PlotTopicUnit unit) {
        // The modules are rebuilt in the order the server lists them.
        moduleContainer.removeAllViews();
        commentContainer.removeAllViews();
        titleItem = null;
        for (PlotTopicBodyItem item : unit.getBody()) {
            if (item == null) {
                continue;
            }
            PlotBaseModule module = PlotModuleFactory.create(this, item);
            if (module instanceof PlotTopicTitleModule) {
                titleItem = item;
                currentDocId = item.getDocumentId();
                ((PlotTopicTitleModule) module).setContainer(commentContainer, topicId);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    titleView.setText(item.getTitle());
                }
            }
            moduleContainer.addView(module);
        }
    }

    /** 发表跟帖 */
    @Override
    public void onClick(View v) {
        String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toastHelper.show(R.drawable.face_neterror, R.string.tip_empty_comment_title,
                    R.string.tip_empty_comment_content);
            return;
        }
        if (titleItem == null) {
            return;
        }
        setSoftInputVisible(false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("quoteId", "0");
        params.put("titleStr", titleItem.getTitle());
        params.put("docUrl", titleItem.getWwwUrl());
        params.put("content", content);
        params.put("docId", titleItem.getDocumentId());
        params.put("type", StatisticUtil.ArticleType.PLOT_TOPIC.getAbbreviation());
        params.put("skey", commentsManager.buildSkey(titleItem.getTitle(), titleItem.getWwwUrl()));
        commentsManager.sendComment(params, new PlotTopicPublishCallback(this, content));
    }
}

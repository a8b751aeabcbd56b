/*
 * Shows the logged-in user's messages, requested page by page through the app request queue with
 * the uid and token stored in UserAccountPrefs. It starts in loadMode 0, which asks only for
 * unread data. If msgList is empty after a load, it switches to loadMode 1, and tapping the empty
 * image or the end-of-list footer reloads page 1 with all=1. In mode 1, loadComplete drops
 * incoming items whose comment_id is already in msgList before the superclass sees the result. The
 * static helpers open a user's comment page or a single comment page, reusing the activity's
 * userId, token and pageRef. lastPage stops onLoadPage from requesting the same page twice in a
 * row.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserMsgListItem;
import com.tortemex.news2.bean.UserMsgListUnit;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;
import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.view.PageListView;

import java.util.ArrayList;

import unnamed.RetryListener;
import unnamed.ApiUrls;
import unnamed.DataRequest;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.UserMsgListParser;
import unnamed.LoadableView;
import unnamed.RequestQueue;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.UserMsgAdapter;
import unnamed.UserMsgCloseListener;
import unnamed.AppLogger;

public class UserMsgActivity extends IfengListLoadableActivity<UserMsgListUnit>
        implements View.OnClickListener, IntCallback {

    /**
     * Handed to the adapter in onCreate; loadComplete reads it for the ids already held and to
     * detect the empty case.
     */
    private ArrayList<UserMsgListItem> msgList = new ArrayList<UserMsgListItem>();
    /**
     * Read from UserAccountPrefs in onCreate and sent as guid in every request; openUserComments
     * compares it with the target guid.
     */
    private String userId;
    private String token;
    private LoadableViewWrapper loadableWrapper;
    private RelativeLayout contentLayout;
    private PageListView listView;
    private UserMsgAdapter adapter;

    /**
     * 当LoadMode = 0的时候查询未阅 数据 当LoadMode = 1的时候查询已阅完整数据
     */
    private int loadMode = 0;

    /**
     * Built in onCreate; dispatchTouchEvent gives it every touch before the views get it.
     */
    private GestureHelper gestureHelper;

    /**
     * loadMode = 0 且已加载到最后一页时的列表底部视图
     */
    private View footerView;

    /**
     * 空图片
     */
    private ImageView emptyImage;

    /**
     * Set to the notice page type in onCreate; used as the statistics page id in onResume and
     * passed as the ref extra to pages opened from here.
     */
    private String pageRef;

    /**
     * 上一次请求的页码
     */
    private int lastPage = 0;

    /**
     * 日期格式化
     */
    private String dateFormat = "%s月%s日";

    /**
     * Static accessor for the two-placeholder month/day pattern; formatting 3 and 5 into it gives
     * 3月5日.
     */
    public static String getDateFormat(final UserMsgActivity activity) {
        return activity.dateFormat;
    }

    /*
     * 跳转到 我的 评论 页
     */
    public static void openUserComments(final UserMsgActivity activity, final UserMsgListItem msgListItem) {
        Intent intent = new Intent();
        final String uid = msgListItem.getData().getGuid();
        intent.putExtra("guid", uid);

        // Only an exact match with the logged-in uid sends the token and tomyself=true; a null
        // guid always takes the else branch.
        if (uid != null && uid.equals(activity.userId)) {
            //登录用户
            intent.putExtra("token", activity.token);
            intent.putExtra("tomyself", true);
        } else {
            //非登录用户
            intent.putExtra("tomyself", false);
            // Other users' pages get the nickname and this page's ref instead of a token.
            intent.putExtra("nickName", msgListItem.getData().getNickname());
            intent.putExtra("ifeng.page.attribute.ref", activity.pageRef);
        }
        intent.setClass(activity, UserCommentsMainActivity.class);
        activity.startActivity(intent);
        // Called after startActivity so that this pair of animations replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.fragment_slide_up_in, R.anim.fragment_slide_left_out);

    }

    /*
     * 跳转到 单个评论 页
     */
    public static void openCommentDetail(final UserMsgActivity activity, final UserMsgListItem userMsgListItem) {
        // The detail page receives only the comment id and this page's ref.
        final String commentId = userMsgListItem.getData().getComment_id();
        Intent intentDetailActivity = new Intent();
        intentDetailActivity.putExtra("commentId", commentId);
        intentDetailActivity.putExtra("ifeng.page.attribute.ref", activity.pageRef);
        intentDetailActivity.setClass(activity, UserCenterDetailActivity.class);
        activity.startActivity(intentDetailActivity);
        activity.overridePendingTransition(R.anim.fragment_slide_up_in, R.anim.fragment_slide_left_out);
    }

    /**
     * 是以IntCallback方式调用，结果为2时关闭页面
     */
    @Override
    public final void onResult(final int err) {
        // Any other value is ignored.
        if (err == 2) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pageRef must be set before the statistic below and before any helper passes it on.
        pageRef = StatisticUtil.StatisticPageType.notice.toString();
        userId = UserAccountPrefs.getInstance().getString("uid");
        token = UserAccountPrefs.getInstance().getString("token");
        // The caller's ref; it stays null when the extra is absent.
        String pageRefLast = getIntent().getStringExtra("ifeng.page.attribute.ref");
        //页面统计
        new PageStatistic.Builder()
                .addID(pageRef)
                .addRef(pageRefLast)
                .addType(StatisticUtil.StatisticPageType.ph)
                .builder()
                .runStatistics();

        gestureHelper = GestureHelper.create(this);
        setContentView(R.layout.activity_usercenter_msg);
        // The list is created in code and placed inside loadableWrapper, which handles loading and
        // retry around it.
        listView = new PageListView(this);
        contentLayout = (RelativeLayout) findViewById(R.id.msg_container);

        loadableWrapper = new LoadableViewWrapper(this, listView);
        loadableWrapper.setOnRetryListener((RetryListener) this);
        loadableWrapper.setBackgroundResource(R.color.usercenter_bgcolor);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Places the wrapper under the title bar, so the list does not cover it.
        params.addRule(RelativeLayout.BELOW, R.id.top);

        contentLayout.addView(loadableWrapper, params);

        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.usercenter_divider)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(false);
        adapter = new UserMsgAdapter(this, this);
        // The adapter gets msgList itself, which loadComplete inspects after each load.
        adapter.setItems(msgList);
        //绑定事件监听
        listView.setAdapter(adapter);
        listView.setPager(getPager());
        //初始化空列表图片
        emptyImage = (ImageView) LayoutInflater.from(this).inflate(
                R.layout.activity_usercenter_usermsg_no_data, contentLayout, false);

        // The empty image sits in the same container and is set as the list's empty view; it
        // starts hidden.
        contentLayout.addView(emptyImage);
        listView.setEmptyView(emptyImage);
        //重新请求全部评论
        emptyImage.setOnClickListener(this);
        emptyImage.setVisibility(View.GONE);
        IfengTop top = (IfengTop) findViewById(R.id.top);
        top.setTextContent(R.string.msg);
        // The close listener is given this activity; onResult closes the page when it receives 2.
        top.setAllContentClickListener(new UserMsgCloseListener(this));
    }

    /*
     * 网络请求，参数如下:
     * guid 用户ID
     * token 用户token
     * page 页码
     * limit  每页个数
     * all=1 已阅模式下请求全部数据
     */
    @Override
    public final boolean onLoadPage(int page, int pageCount) {
        // This guards against repeat requests. For example, a second onLoadPage(2, n) right after
        // the first sends nothing. lastPage is updated on both paths.
        if (page != lastPage) {
            super.onLoadPage(page, pageCount);

            RequestQueue rq = IfengNewsApp.getRequestQueue();
            StringBuffer url = new StringBuffer(ApiUrls.USER_MSG_LIST_URL);
            //未阅数据网址
            if (loadMode == 0) {
                // Mode 0 example: ?guid=U&token=T&page=2&limit=10.
                url.append("?guid=").append(userId).append("&token=").append(token).append("&page=").append(page)
                        .append("&limit=").append("10");
            }
            //已阅数据网址
            else if (loadMode == 1) {
                // Same query with &all=1 appended. loadMode is only ever set to 0 or 1 here, so
                // one of the two branches always runs.
                url.append("?guid=").append(userId).append("&token=").append(token).append("&page=").append(page)
                        .append("&limit=").append("10").append("&all=1");
            }

            // The parsed UserMsgListUnit is delivered back to this activity; firstPage is an
            // inherited field.
            rq.addRequest(new DataRequest(
                    UrlBuilder.build(url.toString()),
                    this,
                    UserMsgListUnit.class,
                    new UserMsgListParser((byte) 0),
                    firstPage, 0x103));
        }
        // The method returns false on both paths.
        lastPage = page;
        return false;
    }

    /**
     * 页面加载完毕后执行
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void loadComplete(final DataRequest<?, ?, UserMsgListUnit> request) {
        //去除与已有数据重复的条目
        if (loadMode == 1) {
            // Once read-mode data arrives, the "load all" footer added in mode 0 is taken off the
            // list.
            listView.removeFooterView(footerView);
            ArrayList<UserMsgListItem> newData = request.getResult().getListData().getList();
            ArrayList<UserMsgListItem> oldData = msgList;
            final ArrayList<String> oldDataIdList = new ArrayList<String>();
            //存入原总数据中已有的id，用于和新请求到的数据进行对比
            for (UserMsgListItem data : oldData) {
                oldDataIdList.add(data.getData().getComment_id());
            }
            // Removes new items whose comment_id is already shown. The index advances only when an
            // item is kept, so no element is skipped after a removal. This must run before
            // super.loadComplete receives the result.
            int i = 0;
            while (i < newData.size()) {
                if (oldDataIdList.contains(newData.get(i).getData().getComment_id())) {
                    newData.remove(i);
                } else {
                    i++;
                }
            }
        }
        // The superclass receives the already filtered result.
        super.loadComplete(request);
        // The check runs after the superclass has handled the result.
        if (msgList == null || msgList.isEmpty()) {
            if (loadMode == 1) {
                // In read mode, an empty list shows the no-data image and clears its click
                // listener, so tapping it no longer reloads.
                emptyImage.setImageResource(R.drawable.usercenter_usermsg_no_data);
                emptyImage.setOnClickListener(null);
            }
            //未阅数据为空时切换为已阅模式
            if (loadMode != 1) {
                // This only switches mode; the next request is made by onClick or the pager.
                loadMode = 1;
            }
        }
        // The footer is added only while in unread mode and only on the last page. For example,
        // with pageCount 3 and currentPage 3 it is added; tapping it calls onClick.
        if (loadMode == 0 && currentPage >= pageCount) {
            View bottom = LayoutInflater.from(this).inflate(R.layout.layout_load_complete_userhistory, null);
            bottom.setOnClickListener(this);
            footerView = bottom;
            listView.addFooterView(footerView);
        }
    }

    @Override
    public final void postExecute(final DataRequest<?, ?, UserMsgListUnit> request) {
        // A non-200 code clears the result and skips the superclass's postExecute.
        if (request.getResult().getCode() != 200) {
            request.setResult(null);
        } else {
            super.postExecute(request);
        }
    }

    @Override
    public final LoadableView getLoadableView() {
        // Lets the superclass drive the loading and retry states of the wrapper built in onCreate.
        return loadableWrapper;
    }

    /**
     * 重新请求全部评论
     */
    @Override
    public void onClick(final View v) {
        // Both page counters are reset so that onLoadPage(1, 10) passes its page != lastPage check
        // even when page 1 was the last one requested.
        loadMode = 1;
        currentPage = 0;
        lastPage = 0;//防止由于重复的page导致不进行网络访问
        // loadMode is already 1, so the URL built for this request carries all=1.
        onLoadPage(1, 10);
    }

    /**
     * 加载失败log
     */
    @Override
    public final void onFailure(final DataRequest<?, ?, UserMsgListUnit> request) {
        // The log is written only in dev mode; the superclass always handles the failure.
        if (AppLogger.devMode) {
            AppLogger.logBracketed(UserMsgActivity.class, new String[]{"loadFail"});
        }
        super.onFailure(request);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // A touch consumed by the gesture helper never reaches the views.
        final boolean handled = gestureHelper.onTouchEvent(ev);
        return handled ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The static flag is set before finishing; the slide-down animation is applied after
        // finish.
        StatisticUtil.backFromUserMsg = true;
        super.finish();
        overridePendingTransition(R.anim.fragment_slide_nochange, R.anim.fragment_slide_down_out);
    }

    @Override
    protected void onResume() {
        //页面统计
        StatisticUtil.currentPageId = pageRef;
        // The current page id and type are set before the superclass's onResume runs.
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.ph.toString();
        super.onResume();
    }

}

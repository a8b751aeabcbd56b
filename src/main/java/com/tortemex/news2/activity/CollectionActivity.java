/*
 * Lists the user's saved articles page by page and lets them open or delete them. onCreate reads
 * the uid and token, resets the shared collection cache, builds the header, list and bottom bar,
 * and wraps the content in a loadable view. onLoadPage stops page 1 until the "hasSyncCollect"
 * preference is true; otherwise loadPage queues a DataRequest, whose result passes through
 * postExecute and loadComplete. In edit mode, taps are tracked in selectedMap and selectedCount,
 * and deleteSelected drops the checked items and submits their ids. After an item is opened,
 * onResume removes it from the list if its docid has left the cache.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.CollectionBean;
import com.tortemex.news2.bean.CollectionUnit;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ApiUrls;
import unnamed.CollectionActionClickListener;
import unnamed.CollectionAdapter;
import unnamed.CollectionCloseCallback;
import unnamed.CollectionDeleteClickListener;
import unnamed.CollectionManager;
import unnamed.CollectionRetryListener;
import unnamed.CollectionUnitParser;
import unnamed.DataRequest;
import unnamed.DetailLauncher;
import unnamed.ExtensionIntentLauncher;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.IntentUtils;
import unnamed.LoadableView;
import unnamed.StringCache;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.AppLogger;

public class CollectionActivity extends IfengListLoadableActivity<CollectionUnit>
		implements AdapterView.OnItemClickListener, IntCallback {

	private final String logTag = "CollectionActivity";
	private LinearLayout headerLayout;
	private IfengTop topBar;
	private LoadableViewWrapper loadableWrapper;
	private View contentView;
	/** 下拉列表 */
	private PageListView listView;
	/** 下拉列表底部 */
	private View footerView;
	/** 底部删除栏 */
	private View bottomBar;
	private TextView editButton;
	/** 底部删除个数 */
	private TextView countText;
	/**存储显示的文章信息 */
    private ArrayList<CollectionBean> beans = new ArrayList<>();
    private CollectionAdapter adapter;
    /**此标志作为初始化第一次启动时，onResume函数不管走什么分支 */
	boolean firstResume = true;
	private String guid = null;
	private String token = null;
	/** 管理按钮的状态 */
	private boolean editMode = false;
	/** 选中条目的个数 */
	private int selectedCount = 0;
    // 储存选中项的HashMap
    private HashMap<CollectionBean, Boolean> selectedMap;
	/** 手势帮助器 */
	private GestureHelper gestureHelper;
	private String refPage;
	/**
	 * Set after a page has loaded; read through isLoaded.
	 */
	private boolean loaded = false;//是否有加载列表数据
	/**
	 * Remembers the item last opened so onResume can check whether it is still saved.
	 */
	private CollectionBean lastClickedBean = null;//标记上次点击的item
	@Override
	public final void loadComplete(DataRequest<?, ?, CollectionUnit> request) {
		// The adapter is given the page's list before the base class handles the request.
		adapter.insertDateHeaders(request.getResult().getList());
		super.loadComplete(request);
		loaded = true;
		// currentPage and pageCount come from the base class. For example, with 3 pages in all,
		// the footer is added only after page 3 arrives.
		if(currentPage == pageCount){//最后一页时添加尾部视图
			listView.addFooterView(footerView);
		}
	}
	@Override
	public final boolean onLoadPage(int page, int pageSize) {
        // 在进行分页加载之前，进行同步判断
        if(page == 1) {
            // Only page 1 waits for sync. Until the preference is true, the loading animation
            // stops, a long toast appears and no request is made.
            if (!PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).getBoolean("hasSyncCollect", false)) {
                loadableWrapper.stopLoading();//停止动画
                Toast.makeText(activity, "\u6b63\u5728\u52aa\u529b\u540c\u6b65\u60a8\u7684\u6536\u85cf\u6570\u636e...", Toast.LENGTH_LONG).show();
                return false;
            }
        }
		// Always returns false; the actual request is queued by loadPage.
		super.onLoadPage(page, pageSize);
		loadPage(page);
		return false;
	}

	@Override
	public final void loadFail(DataRequest<?, ?, CollectionUnit> request) {
		super.loadFail(request);
	}
	@Override
	public final void onResult(int resultCode) {
		// Result code 2 closes the screen through onBackPressed, which also sets forceUpdate.
		if(resultCode == 2){
			onBackPressed();
		}
	}
	@Override
	public final void postExecute(DataRequest<?, ?, CollectionUnit> request) {
		super.postExecute(request);
		// After the base class has handled the request, a result without a list is replaced by
		// null.
		if(request.getResult() == null || request.getResult().getList() == null){
			request.setResult(null);
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the gesture helper handles an event, normal dispatch is skipped entirely.
		return gestureHelper.onTouchEvent(event) || super.dispatchTouchEvent(event);
	}
	@Override
	public final void onInitData() {
		// The caller's ref page, or null if the extra is absent; it is reported by the page
		// statistic in onCreate.
		refPage = (String) getExtraOrDefault("ifeng.page.attribute.ref", null);
	}
	@Override
	public void finish() {
		StatisticUtil.pageFinished = true;
		super.finish();
	}
	@Override
	public final LoadableView getLoadableView() {
		return loadableWrapper;
	}

	public final boolean isEditMode() {
		return editMode;
	}

	public final HashMap<CollectionBean, Boolean> getSelectedMap() {
		return selectedMap;
	}

    @Override
    public void onBackPressed() {
        // forceUpdate is set before the screen finishes.
        IntentUtils.forceUpdate = true;
		finish();
        overridePendingTransition(R.anim.fade_in, R.anim.right_out);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		UserAccountPrefs.getInstance();
		guid = UserAccountPrefs.getString("uid");
		UserAccountPrefs.getInstance();
		token = UserAccountPrefs.getString("token");
		StringCache cache = CollectionManager.collectionCache;
		// The shared cache gets a new empty set, so docids from an earlier collection screen are
		// dropped; onDestroy sets it back to null.
		if (cache.set != null) {
			cache.set.clear();
		}
		cache.set = new HashSet<>();

		// 实例化一个布局对象
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.collection_head, null);
		topBar = (IfengTop) headerLayout.findViewById(R.id.ifeng_top);
		topBar.setAllContentClickListener(new CollectionCloseCallback(this));
		editButton = (TextView) headerLayout.findViewById(R.id.collection_edit);//编辑按钮
		editButton.setOnClickListener(new CollectionDeleteClickListener(this));

		contentView = LayoutInflater.from(this).inflate(R.layout.collection_list, null);
		listView = (PageListView) contentView.findViewById(R.id.list_collection);
		listView.setOnCreateContextMenuListener(this);
		View emptyView = contentView.findViewById(R.id.collection_empty_view);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bottomBar = contentView.findViewById(R.id.bottom_bar);
		bottomBar.setOnClickListener(new CollectionActionClickListener(this));
		countText = (TextView) contentView.findViewById(R.id.collection_count);

		loadableWrapper = new LoadableViewWrapper(this, contentView);
		loadableWrapper.setOnRetryListener(new CollectionRetryListener(this));
		// 把内容布局添加到可重加载对象内
		headerLayout.addView(loadableWrapper, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 将可重加载对象设置到Activity的内容视图
		setContentView(headerLayout);
		gestureHelper = GestureHelper.create(this);
		adapter = new CollectionAdapter(this);
		adapter.setItems(beans);//显示的数据源
		LinearLayout footerFrame = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.comment_list_footer, null);
        footerFrame.setFocusable(false);
        footerFrame.findViewById(R.id.container).getLayoutParams().height = (int) getResources().getDimension(R.dimen.cache_pop_view_height);
        footerFrame.findViewById(R.id.txt_view_all_comments).setVisibility(View.VISIBLE);//文字
		footerView = footerFrame;
		//先把尾部添加到listview里，设置适配器后再移除
        this.listView.addFooterView(this.footerView, null, false);
		this.listView.setFooterDividersEnabled(false);
		this.listView.setDividerHeight(1);
		this.listView.setAdapter(adapter);
		// Because a footer was present when setAdapter was called, the ListView wraps the adapter
		// with footer support, which loadComplete needs to add the footer later.
		this.listView.removeFooterView(this.footerView);
        this.listView.setPageManager(this.getPageManager());

        // Reports the collection page with the ref read in onInitData and the type "other".
        new PageStatistic.Builder().addID(StatisticUtil.StatisticPageType.sc.toString())
               .addRef(refPage).addType(StatisticUtil.StatisticPageType.other).builder().runStatistics();
    }

	@Override
    public void onDestroy() {
		//收藏页面销毁时清空缓存
		StringCache cache = CollectionManager.collectionCache;
		// Once this screen is destroyed the shared set is null, not just empty.
		if (cache.set != null) {
			cache.set.clear();
			cache.set = null;
		}
        super.onDestroy();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 判断点击的是否是最后的空白条目
		if ((view == footerView) || adapter.getItemViewType(position) == 1) {
			return;
		}
		// The position indexes beans directly; beans is the same list given to the adapter.
		CollectionBean bean = beans.get(position);//显示的数据源
		if (isEditMode()) {//删除状态
			CheckBox box = (CheckBox) view.findViewById(R.id.collect_content_item_check_box);
			Object value = selectedMap.get(bean);
			// A missing entry counts as unchecked. On a first tap, null gives false, so true is
			// stored, the box is checked and the count goes up by one.
			boolean checked = (value instanceof Boolean) && (boolean) value;
            this.selectedMap.put(bean, !checked);
			box.setChecked(!checked);
			updateSelectedCount(!checked);//选中条数
		} else {
			lastClickedBean = bean;//标记当前bean
			// The docid is put in the cache before the detail screen opens; onResume later removes
			// the item if the docid is gone from the cache.
			CollectionManager.collectionCache.put(bean.getDocid());
			// slide and topic2 are launched the same way, with request code 11. A type not matched
			// by any branch opens nothing.
			if ("slide".equals(bean.getType())) {
				Extension extension = new Extension();
				extension.setType(bean.getType());
				extension.setUrl(bean.getUrl());
				ExtensionIntentLauncher.launchExtensionWithType(this, extension,11);
			} else if ("topic2".equals(bean.getType())) {
				Extension extension = new Extension();
				extension.setType(bean.getType());
				extension.setUrl(bean.getUrl());
				ExtensionIntentLauncher.launchExtensionWithType(this, extension,11);
			} else if ("videoPage".equals(bean.getType())) {
				HashMap<String, String> map = new HashMap<>();
                map.put("extra.com.ifeng.news2.video.id", bean.getUrl());// 参数信息
				map.put("extra.com.ifeng.news2.video.title", bean.getTitle());
				map.put("extra.com.ifeng.news2.video.column", "");
				map.put("extra.com.ifeng.news2.video.id.type", "video");
				map.put("extra.com.ifeng.news2.video.id.from", "channellist");
				ChannelList.openChannelVideo(this, map,
						null, "action.com.ifeng.news2.form_collection");

			} else if ("doc".equals(bean.getType()) ) {
				DetailLauncher.startDetail(this,bean.getUrl(),bean.getThumbnail(),"", Channel.NULL,
						"action.com.ifeng.news2.form_collection");
			}else if ("shortNews".equals(bean.getType()) ) {
				ExtensionIntentLauncher.openBeautyDetailByUrl(this, bean.getUrl(),StatisticUtil.StatisticPageType.sc.toString());
			}
		}
	}

	@Override
	protected void onResume() {
		// These are set before super.onResume so that its back record uses the collection page's
		// id and type.
		StatisticUtil.currentPageId = StatisticUtil.StatisticPageType.sc.toString();
		StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
		super.onResume();
		if(firstResume == true){
			firstResume = false;
		}else{
			if(lastClickedBean != null){
				//缓存中已不存在该条目时，从列表中移除
				if(!CollectionManager.collectionCache.contains(lastClickedBean.getDocid())){
					beans.remove(lastClickedBean);
					// The date headers are removed once the item has left the list.
					adapter.removeDateHeaders();
				}
				lastClickedBean = null;
			}
		}
	}

	/**
	 * 组装请求参数，并进行http请求
	 * @param pageNo 当前请求页
	 */
    private void loadPage(int pageNo) {
		// The request URL is built from the guid, the token and the page number, in that order.
		String url = UrlBuilder.build(String.format(ApiUrls.COLLECTION_LIST, new Object[]{guid,token, pageNo}));
        AppLogger.logInfo(this.logTag,"doLoading() param = " + url);
		// 是否查询缓存
		boolean getCache = pageNo == 1;
        // Only page 1 may be served from cache.
        DataRequest request = new DataRequest(
                url, this,
				CollectionUnit.class, new CollectionUnitParser(),
				getCache, 259);
        IfengNewsApp.getRequestQueue().add(request.build());
    }

	/**
	 * 切换编辑模式
	 */
	private void toggleEditMode() {
		//进入编辑模式
		if (!editMode) {
			//显示取消按钮
			editButton.setText(getResources().getString(R.string.collection_cancle));
			editButton.setTextColor(getResources().getColor(R.color.color_eacd0f));
			//初始化选中map
			selectedMap = new HashMap<>();
			//显示底部删除栏
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			//显示编辑按钮
			editButton.setText(getResources().getString(R.string.collection_edit));
			editButton.setTextColor(getResources().getColor(R.color.color_444444));
			//隐藏底部删除栏
			bottomBar.setVisibility(View.INVISIBLE);
			selectedMap.clear();
			selectedMap = null;
			// Starting from -1, the updateSelectedCount(true) call below brings the count to 0 and
			// resets the label to the plain delete text.
			selectedCount = -1;
			updateSelectedCount(true);//选中的条数
		}
		// The flag is flipped only after the UI has changed, so the branch above tests the mode
		// being left.
		editMode = !editMode;
	}

	private void updateSelectedCount(boolean isSelected) {
		if (isSelected) {
			selectedCount += 1;
		} else {
			selectedCount -= 1;
		}
		// 根据当前选择个数改变数字
		String countStr = getResources().getString(R.string.collection_delete);
		// The label shows a count only when it is above zero. For example, 3 selected shows the
		// delete label followed by "(3)".
		if (selectedCount > 0) {
			countStr += "(" + selectedCount + ")";
		}
		countText.setText(countStr);
	}

	public static void refresh(CollectionActivity activity) {
		// The edit mode is switched, then the list is redrawn so the rows reflect the new mode.
		activity.toggleEditMode();
        activity.adapter.notifyDataSetChanged();
    }

    public static void deleteSelected(CollectionActivity activity) {
		if (activity.selectedMap != null) {
			Iterator<CollectionBean> iterator = activity.beans.iterator();
			StringBuilder docUrls = new StringBuilder();
			while (iterator.hasNext()) {
				CollectionBean bean = iterator.next();
				// Only entries stored as true are deleted; unchecked or never-tapped items stay.
				if (activity.selectedMap.get(bean) instanceof Boolean && activity.selectedMap.get(bean)) {
					// 构建要删除的ID
					docUrls.append(",").append(bean.getId());
					CollectionManager.collectionCache.remove(bean.getDocid());
					// 删除选中项
					iterator.remove();
				}
			}
			// 调用接口发送删除请求
			if (docUrls.length() != 0) {
				// Removes the leading comma. For example, ids 5 and 9 build ",5,9", which is sent
				// as "5,9".
				docUrls.deleteCharAt(0);
				HashMap<String, String> params = new HashMap<>();
				params.put("id",docUrls.toString());
				params.put("guid", activity.guid);
				params.put("token",activity.token);
				// Edit mode is left only when something was deleted; with nothing checked, no
				// request is sent and the mode stays.
				activity.submitParams(params,false);
				// 改变回删除前的状态
				activity.toggleEditMode();
				activity.adapter.removeDateHeaders();
			}
		}
	}

	/**
	 * 返回可加载的容器
	 * @return 可加载的容器
	 */
	public static LoadableViewWrapper getLoadableWrapper(CollectionActivity activity) {
		return activity.loadableWrapper;
	}

	/**
	 * 重新加载第一页
	 */
	public static void reloadFirstPage(CollectionActivity activity) {
		// This calls loadPage directly, so the sync check in onLoadPage is skipped.
		activity.loadPage(1);
	}

	public static boolean isLoaded(CollectionActivity activity){
		return activity.loaded;
	}

	/**
	 * 获取收藏项目信息队列
	 */
	public static ArrayList getBeans(CollectionActivity activity){
		// Returns the list itself, so any changes made to it also change what the adapter shows.
		return activity.beans;
	}
}

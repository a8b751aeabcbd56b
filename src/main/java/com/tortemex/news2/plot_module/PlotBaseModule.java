/*
 * Base class for topic modules: a vertical LinearLayout that holds one body item and builds its
 * child views from it. Callers set data with setData, which fills both item and plot, and then
 * call render. render calls the subclass's buildContent only when item is non-null, which is why
 * subclasses read item without their own null checks.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;

import unnamed.ImageLoader;

/**
 * 专题组成模块基类,内容属性初值为null
 */
public class PlotBaseModule extends LinearLayout implements View.OnClickListener {
	public LayoutInflater inflater;
	public PlotTopicBodyItem item = null;
	/** The same data as item, under the name the initViews/bindData modules read. */
	public PlotTopicBodyItem plot = null;
	public Context context;

	public PlotBaseModule(Context context) {
		super(context);

		// Both constructors run init, so context and inflater are ready before any buildContent.
		this.init(context);
	}

	public PlotBaseModule(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.init(context);
	}

	/** 构建内容,具体实现在子类 */
	public void buildContent() {
		// overwrite this.
	}

	/** 建视图,具体实现在子类 */
	public void initViews(Context context) {
	}

	/** 绑定数据,具体实现在子类 */
	public void bindData() {
	}

	/** 初始化LayoutInflater,并设置此控件的方向 */
	public void init(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	@Override
	public void onClick(View v) {

	}

	/** 数据不为空时构建内容 */
	public final void render() {
		// With a null item nothing is built and the module stays empty.
		boolean valid = item == null ? false : true;
		if (valid) {
			this.buildContent();
		}
	}

	private ImageLoader loader;

	/** 获取默认的缓存管理器 */
	public ImageLoader getDefaultLoader() {
		// The loader is fetched from the app's file cache on the first call and reused after that.
		if (loader == null) {
			this.loader = IfengNewsApp.getFileCache();
		}
		return loader;
	}

	/** 获取模块的数据类型 */
	public String getModuleType() {
		return item != null ? item.getType() : null;
	}

	/** 设置模块的数据 */
	public void setData(PlotTopicBodyItem item) {
		this.item = item;
		this.plot = item;
	}
}

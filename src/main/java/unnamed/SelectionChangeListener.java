/*
 * Callback fired after a subscription's checked state is toggled or reset.
 */
package unnamed;

/**
 * 订阅或取消订阅一个或多个新闻媒体时，新闻媒体的选中状发生变化后的回调接口定义
 * 
 */
public interface SelectionChangeListener {
	
	void onSelectionChanged();
}

/*
 * Hands out stored views in round-robin order, wrapping index back to 0 when it reaches the size.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 视图的回收再利用队列
 * 
 */
public final class RecycleQueue {

	private ArrayList<View> items;
	public int index;

	public RecycleQueue() {
		index = 0;
		items = new ArrayList<View>();
	}

	public final int size() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 添加可回收的视图
	 */
	public final void add(View view) {
		items.add(view);
	}

	/**
	 * 下一个可用的再回收再利用的视图
	 */
	public final View next() {
		// On an empty queue this still calls get(0), which throws IndexOutOfBoundsException.
		int size = size();
		if (index >= size) {
			index = 0;
		}
		return items.get(index++);
	}
}

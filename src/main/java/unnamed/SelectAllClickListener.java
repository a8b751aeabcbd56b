/*
 * On click, sets every question's choice flag to true, flips the adapter's allSelected state, then
 * redraws the list and scrolls it to the top.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.bean.SurveyResult;

final class SelectAllClickListener implements View.OnClickListener {

	final SurveyAdapter adapter;

	SelectAllClickListener(SurveyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// setChoice(true) runs on every click, whether allSelected is about to turn on or off.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			adapter.surveyResults.get(i).setChoice(true);
		}
		// 全选按钮选中状态切换
		if (adapter.allSelected) {
			adapter.allSelected = false;
		} else {
			adapter.allSelected = true;
		}
		// 重绘listView显示内容同时滑动列表至起始位置
		adapter.notifyDataSetChanged();
		adapter.listView.setSelection(0);
		adapter.listView.clearFocus();
	}
}

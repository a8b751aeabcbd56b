/*
 * On click, clears every answer of the tagged question and selects the tapped answer only if the
 * question had no answers before, then redraws the list.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.bean.SurveyResult;

import java.util.ArrayList;

final class ClearChoiceClickListener implements View.OnClickListener {
	
	final SurveyAdapter adapter;

	ClearChoiceClickListener(SurveyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		ChoiceTag tag = (ChoiceTag) view.getTag();
		ArrayList<String> choiceList = adapter.surveyResults.get(tag.position).getUserChoice();
		adapter.surveyResults.get(tag.position).removeAllChoice();
		// 如果之前没有选项，则选中当前选项
		if (choiceList.size() == 0) {
			adapter.surveyResults.get(tag.position).addChoice(tag.choice);
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Toggles one answer of a survey question. The row's ChoiceTag gives the question position and
 * answer text, and the row's tick image decides whether the answer is added or removed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.SurveyResult;

final class ChoiceClickListener implements View.OnClickListener {


	final SurveyAdapter adapter;

	ChoiceClickListener(SurveyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		final ChoiceTag tag = (ChoiceTag) view.getTag();
		final SurveyResult result = adapter.surveyResults.get(tag.position);
		ImageView choiceImage = (ImageView) view
				.findViewById(R.id.choiceimg);
		// The checked state is read from the view by comparing its drawable's constant state with
		// the check icon's. A matching image removes the choice; any other image adds it.
		if (choiceImage.getDrawable().getConstantState()
				.equals(adapter.context.getResources().getDrawable(R.drawable.ic_vote_check).getConstantState())) {
			result.removeChoice(tag.choice);
		} else {
			result.addChoice(tag.choice);
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * View tag that links a survey row to its question position and answer text.
 */
package unnamed;

final class ChoiceTag {


	final SurveyAdapter adapter;
	String choice;
	int position;

	ChoiceTag(SurveyAdapter adapter) {
		this.adapter = adapter;
	}
}

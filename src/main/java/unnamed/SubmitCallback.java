/*
 * Handles the reply to the survey submission sent by SubmitClickListener, reaching shared state
 * through owner.adapter. Only ifsuccess equal to 1 counts as success; any other value, and any
 * request failure, shows the failure toast.
 */
package unnamed;

import com.tortemex.news2.activity.SurveyActivity;
import com.tortemex.news2.bean.SurveyHttpResult;
import com.tortemex.news2.bean.SurveyResult;

final class SubmitCallback implements PageListener2<SurveyHttpResult> {

	final SubmitClickListener owner;

	SubmitCallback(SubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final DataRequest<?, ?, SurveyHttpResult> request) {
		
		if (1 == request.getResult().getIfsuccess()) {
			owner.adapter.host.toastHelper.showText("提交成功");
			// On success, each question's answers are reset, the survey is stored as voted,
			// allSelected is set and SurveyActivity is notified before the list redraws. The
			// adapter's context must be that activity, or the cast throws.
			for (SurveyResult result : owner.adapter.surveyResults) {
				result.resetResultArray();
			}
			SurveyStore.setVoteState(owner.adapter.context, owner.adapter.surveyId, 1);// 已投票
			owner.adapter.allSelected = true;
			((SurveyActivity) owner.adapter.context).onSurveySubmitted();
			owner.adapter.notifyDataSetChanged();
		} else {
			owner.adapter.host.toastHelper.showText("提交失败");
		}
	}
	@Override
	public final void onFailure(final DataRequest<?, ?, SurveyHttpResult> request) {
		
		owner.adapter.host.toastHelper.showText("提交失败");
	}
	@Override
	public final void onComplete(final DataRequest<?,?,SurveyHttpResult> request) {
		
	}
}

/*
 * Page listener for loading a SurveyUnit. On success it stores the loaded unit on the hosting
 * activity and refreshes the adapter; onComplete turns empty or unsuccessful payloads into a
 * failed request.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.SurveyUnit;

final class SurveyUnitLoadListener implements PageListener2<SurveyUnit> {
    final Context context;
    final TopicSubjectAdapter adapter;

    SurveyUnitLoadListener(final Context context, final TopicSubjectAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, SurveyUnit> request) {
        // The cast assumes the context is a TopicDetailModuleActivity; any other context throws
        // ClassCastException.
        final TopicDetailModuleActivity activity = (TopicDetailModuleActivity) context;
        activity.surveyUnit = request.getData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, SurveyUnit> request) {
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, SurveyUnit> request) {
        final SurveyUnit unit = request.getData();

        // Only a unit with ifsuccess equal to 1 and a non-empty result list passes. For example,
        // ifsuccess 0 with full data still fails the request.
        if ((unit == null) ||
                (-1 == unit.getIfsuccess()) ||
                (unit.getData() == null) ||
                (unit.getData().getResult() == null) ||
                (unit.getData().getResult().isEmpty()) ||
                (1 != unit.getIfsuccess()))
            request.fail(null);
    }
}

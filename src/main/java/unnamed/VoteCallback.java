/*
 * Handles the vote data request for a topic detail screen. onComplete fails the request when the
 * result or its data is null or the success flag is not 1. onSuccess stores the result on the
 * hosting TopicDetailModuleActivity and refreshes the adapter so rows can read it, while onFailure
 * does nothing.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.vote.entity.VoteData;

final class VoteCallback implements PageListener2<VoteData>{
    final Context context;
    final TopicSubjectAdapter adapter;
    VoteCallback(Context context,TopicSubjectAdapter adapter){
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, VoteData> request) {
        ((TopicDetailModuleActivity) context).voteData = request.getResult();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(DataRequest<?, ?, VoteData> request) {

    }

    @Override
    public void onComplete(DataRequest<?, ?, VoteData> request) {
        VoteData vote = request.getResult();
        if (vote == null || vote.getData() == null || vote.getIfsuccess() != 1) {
            request.fail(null);
        }
    }
}

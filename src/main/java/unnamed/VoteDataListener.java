package unnamed;

import com.tortemex.news2.plot_module.PlotVoteModule;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;

/**
 * Puts the loaded vote into a plot's vote module.
 */
public final class VoteDataListener implements PageListener2<VoteData> {

    final PlotVoteModule module;

    public VoteDataListener(PlotVoteModule module) {
        this.module = module;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, VoteData> request) {
        Data data = PlotVoteModule.setVoteData(module, request.getResult().getData());
        String voteId = data.getIteminfo().isEmpty() ? data.getId() : data.getIteminfo().get(0).getVoteid();
        boolean voted = SurveyStore.isRecorded(module.getContext(), voteId, 2);
        PlotVoteModule.getVoteView(module).bind(data, voted);
        module.addView(PlotVoteModule.getVoteView(module));
    }

    @Override
    public final void onFailure(DataRequest<?, ?, VoteData> request) {
    }

    /**
     * Only a successful answer with data whose counts are numbers is kept.
     */
    @Override
    public final void onComplete(DataRequest<?, ?, VoteData> request) {
        VoteData voteData = request.getResult();
        if (voteData == null || voteData.getIfsuccess() != 1 || voteData.getData() == null) {
            request.setResult(null);
            return;
        }
        for (VoteItemInfo item : voteData.getData().getIteminfo()) {
            try {
                Integer.parseInt(item.getVotecount());
            } catch (NumberFormatException e) {
                request.setResult(null);
                return;
            }
        }
    }
}

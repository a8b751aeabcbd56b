/*
 * Shows a poll inside a plot page and handles casting and sharing a vote. bindData inflates the
 * poll layout, builds the poll data URL from the plot's poll id and queues a request whose
 * listener wraps this module, while voteData and selectedItem are filled through the static
 * setters. initViews wires the VoteView's select and submit callbacks and the VoteRequestTask's
 * result callbacks back into this module. The voting flag allows one submission at a time:
 * submitVote sets it and each of the three result callbacks clears it.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.VoteDataListener;
import unnamed.UrlBuilder;
import unnamed.SurveyStore;
import unnamed.ToastHelper;
import unnamed.VoteRequestTask;
import unnamed.VoteListener;
import unnamed.VoteView;
import unnamed.VoteSelectListener;
import unnamed.VoteSubmitListener;
import unnamed.ShareHelper2;
import unnamed.DataRequest;
import unnamed.ShareHintPresenter;

public class PlotVoteModule extends PlotBaseModule implements VoteListener, VoteSelectListener,
    VoteSubmitListener {

    private VoteView voteView;

    private VoteRequestTask voteSubmitter;

    private VoteItemInfo selectedItem;

    private Data voteData;

    private ShareHintPresenter toastHelper;

    /**
     * True from a submit until success, failure or no network is reported.
     */
    private boolean voting;

    public PlotVoteModule(final Context context) {
        super(context);
        voting = false;
    }

    public PlotVoteModule(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        voting = false;
    }

    @Override
    public final void bindData() {
        super.bindData();
        View lastView = inflater.inflate(R.layout.module_plot_vote, null);
        addView(lastView);

        String pollId = plot.getPollId();

        // The poll id is formatted into the data URL template before the URL builder adds its
        // parameters.
        String url = UrlBuilder.buildUrl(context,
            String.format(ApiUrls.VOTE_DATA_URL, pollId));
        IfengNewsApp.getRequestQueue().addRequest(
            new DataRequest(url,
                new VoteDataListener(this),
                VoteData.class, ResponseParsers.voteDataParser(), false,
                259));
    }

    @Override
    public final void initViews(final Context context) {
        super.initViews(context);
        toastHelper = new ShareHintPresenter(context);

        voteSubmitter = new VoteRequestTask(context);
        voteSubmitter.listener = this;

        voteView = VoteView.create(context, R.drawable.module_plot_vote_default_bgimage);
        voteView.selectListener = this;
        voteView.submitListener = this;
    }

    @Override
    public final void submitVote(final VoteItemInfo itemInfo) {
        // Taps made while a request is in flight are ignored instead of queuing a second
        // submission.
        if (!voting) {
            voting = true;
            voteSubmitter.voteId = itemInfo.getVoteid();
            voteSubmitter.itemId = itemInfo.getId();
            voteSubmitter.submitVote();
        }
    }

    @Override
    public final void onNetworkUnavailable() {
        voting = false;
        Context context = this.context;
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
            R.drawable.toast_warning, R.string.no_network_title,
            R.string.no_network);
    }

    @Override
    public final void onVoteSuccess(final String votedKey) {
        voting = false;
        toastHelper.show("投票成功");
        voteView.setEnabled(true);
        // selectedItem is rebuilt from voteData, so voteData must already be set when a vote
        // succeeds.
        selectedItem = ShareHelper2.parseItemInfo(voteData
            .getIteminfo());
        // Stores the voted key with the value 2 for later lookups through SurveyStore.
        SurveyStore.save(context, votedKey, 2);
    }

    @Override
    public final void share() {
        // Nothing is shared until an item has been selected or a vote has succeeded; an expired
        // poll uses share type 4, an open one 3.
        if (selectedItem != null) {
            boolean isExpired = voteData.isOverDue();
            int shareType = isExpired ? 4 : 3;
            ShareHelper2.share(context, voteData.getTopic(),
                selectedItem, plot.getShareThumbnail(), shareType);
        }
    }

    @Override
    public final void onVoteFailed() {
        voting = false;
        toastHelper.show("投票未成功，请重试");
    }

    public static Data getVoteData(PlotVoteModule module) {
        return module.voteData;
    }

    /**
     * Each static setter stores the value and returns it unchanged, so callers can use it inline.
     */
    public static Data setVoteData(PlotVoteModule module, Data data) {
        module.voteData = data;
        return data;
    }

    public static VoteItemInfo setSelectedItem(PlotVoteModule module, VoteItemInfo item) {
        module.selectedItem = item;
        return item;
    }

    public static VoteView getVoteView(PlotVoteModule module) {
        return module.voteView;
    }

}

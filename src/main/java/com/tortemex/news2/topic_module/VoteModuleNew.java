/*
 * Topic-page module that shows a vote, submits the user's choice and offers sharing afterwards.
 * loadVoteData takes the vote payload from the hosting TopicDetailModuleActivity and adds a title
 * view and a vote view built by VoteViewFactory. Selecting an item starts a VoteRequestTask, and
 * the voting flag blocks further submissions until one of the three result callbacks clears it. On
 * success the factory is marked submitted, the selected item is located for sharing and a survey
 * is shown, while onShare then shares that item.
 */
package com.tortemex.news2.topic_module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;

import unnamed.ShareHelper2;
import unnamed.ShareHintPresenter;
import unnamed.ShareListener;
import unnamed.SurveyStore;
import unnamed.ToastHelper;
import unnamed.VoteItemSelectListener;
import unnamed.VoteListener;
import unnamed.VoteRequestTask;
import unnamed.VoteViewFactory;

public class VoteModuleNew extends BaseModule implements VoteListener, VoteItemSelectListener, ShareListener {

    private VoteViewFactory voteViewFactory;

    private ShareHintPresenter toastHelper;

    private Data voteData;
    private VoteItemInfo selectedItem;

    private VoteRequestTask voteSubmitter;

    private ToastHelper loadingDialog;

    /**
     * True while a submission is pending; onNetworkUnavailable, onVoteSuccess and onVoteFailed
     * each reset it.
     */
    private boolean voting = false;

    public VoteModuleNew(Context context) {
        super(context);
    }

    public VoteModuleNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);

        // Despite the field name this presenter shows the success and failure messages, while
        // ToastHelper is used only for the network error.
        toastHelper = new ShareHintPresenter(context);

        voteSubmitter = new VoteRequestTask(context);
        // This module receives the submission result callbacks, and the factory below reports item
        // selections and share taps back to it.
        voteSubmitter.listener = this;

        voteViewFactory = VoteViewFactory.create(context, R.drawable.vote_bg_shape);
        voteViewFactory.selectListener = this;
        voteViewFactory.shareListener = this;
        voteViewFactory.expanded = true;
    }

    @Override
    public final void onItemSelected(VoteItemInfo item) {
        // Taps during a pending submission are dropped rather than queued.
        if (!voting) {
            voting = true;
            voteSubmitter.voteId = item.getVoteid();
            voteSubmitter.itemId = item.getId();
            voteSubmitter.submitVote();
        }
    }

    @Override
    public final void onNetworkUnavailable() {
        voting = false;
        if (loadingDialog == null) {
            // Fetched lazily as a shared instance the first time the network is unavailable.
            loadingDialog = ToastHelper.getInstance();
        }
        loadingDialog.showIconWithTitleAndSubtitleRes(R.drawable.tips_failure, R.string.loading_network_unavailable, R.string.loading_failure);
    }

    @Override
    public final void onVoteSuccess(String shareUrl) {
        voting = false;
        toastHelper.show("投票成功");
        voteViewFactory.setSubmitted(true);
        // Reads the item info from the vote data stored by loadVoteData to find the voted item for
        // a later onShare.
        selectedItem = ShareHelper2.findItem(voteData.getIteminfo());
        SurveyStore.showSurvey(context, shareUrl, 2);
    }

    @Override
    public final void onVoteFailed() {
        voting = false;
        toastHelper.show("投票未成功，请重试");
    }

    @Override
    public final void onShare() {
        if (selectedItem != null) {
            // Share type 4 is used for an expired vote and 3 otherwise.
            int type = voteData.isOverDue() ? 4 : 3;
            ShareHelper2.share(context, voteData.getTopic(), selectedItem, moduleInfo.getShareThumbnail(), type);
        }
    }

    @Override
    public final void loadVoteData() {
        super.loadVoteData();
        // The cast requires this module to be hosted by a TopicDetailModuleActivity; when that
        // activity has no vote data, nothing is added.
        TopicDetailModuleActivity activity = (TopicDetailModuleActivity) getContext();
        VoteData vd = activity.voteData;
        if (vd != null && vd.getData() != null) {
            voteData = vd.getData();
            selectedItem = ShareHelper2.findItem(voteData.getIteminfo());
            String title = moduleInfo.getTitle();
            View voteTitle = LayoutInflater.from(context).inflate(R.layout.topic_module_new_title, null);
            TextView titleView = (TextView) voteTitle.findViewById(R.id.tv_item_title);
            titleView.setText(title);
            // Title visibility is adjusted only when the inflated title's context is not that
            // activity; otherwise the layout's own visibility is kept.
            if (!(voteTitle.getContext() instanceof TopicDetailModuleActivity)) {
                if (TextUtils.isEmpty(title)) {
                    voteTitle.setVisibility(GONE);
                } else {
                    voteTitle.setVisibility(VISIBLE);
                }
            }
            addView(voteTitle);
            View voteView = voteViewFactory.bind(voteData).build();
            // Keeps the factory's other padding but sets a fixed 20 px bottom padding.
            voteView.setPadding(voteView.getPaddingLeft(), voteView.getPaddingTop(), voteView.getPaddingRight(), 20);
            addView(voteView);
        }
    }

}

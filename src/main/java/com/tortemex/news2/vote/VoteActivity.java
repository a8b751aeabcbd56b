package com.tortemex.news2.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteItemInfo;

import unnamed.ApiUrls;
import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.ResponseParsers;
import unnamed.ShareHelper2;
import unnamed.ShareListener;
import unnamed.SurveyStore;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;
import unnamed.VoteClickListener;
import unnamed.VoteItemSelectListener;
import unnamed.VoteListener;
import unnamed.VoteRequestTask;
import unnamed.VoteViewFactory;

/**
 * 投票页: loads the vote named by the "id" extra, lets the user pick one item and submit it, then
 * shows the results. A vote the user has taken before opens with its results.
 */
public class VoteActivity extends AppBaseActivity implements PageListener2<VoteData>, VoteItemSelectListener,
        VoteListener, ShareListener {

    private String voteId;
    private Data voteData;
    private VoteItemInfo selectedItem;
    private VoteViewFactory voteViewFactory;
    private VoteRequestTask voteRequestTask;
    private LinearLayout voteContainer;
    private TextView stateText;
    private Button submitButton;
    private boolean voting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voteId = getIntent().getStringExtra("id");

        ScrollView scroll = new ScrollView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("投票");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        page.addView(title);
        stateText = new TextView(this);
        stateText.setGravity(Gravity.CENTER);
        stateText.setText(R.string.loading);
        page.addView(stateText);
        voteContainer = new LinearLayout(this);
        voteContainer.setOrientation(LinearLayout.VERTICAL);
        page.addView(voteContainer);
        submitButton = new Button(this);
        submitButton.setText("提交");
        submitButton.setVisibility(Button.GONE);
        submitButton.setOnClickListener(new VoteClickListener(this));
        page.addView(submitButton);
        scroll.addView(page);
        setContentView(scroll);

        voteViewFactory = VoteViewFactory.create(this, R.drawable.vote_bg_shape);
        voteViewFactory.selectListener = this;
        voteViewFactory.shareListener = this;
        voteRequestTask = new VoteRequestTask(this);
        voteRequestTask.listener = this;
        loadVote();
    }

    private void loadVote() {
        String url = UrlBuilder.build(this, String.format(ApiUrls.VOTE_DATA_URL, voteId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, VoteActivity, VoteData>(url, this,
                VoteData.class, ResponseParsers.voteDataParser(), false, DataRequest.FLAG_NETWORK_ONLY));
    }

    /**
     * Sends the chosen item, unless a vote is on its way or nothing is chosen.
     */
    public static void submitVote(VoteActivity activity) {
        if (activity.voting) {
            return;
        }
        if (activity.selectedItem == null) {
            activity.showToast("请选择一项");
            return;
        }
        activity.voting = true;
        activity.voteRequestTask.voteId = activity.voteId;
        activity.voteRequestTask.itemId = activity.selectedItem.getId();
        activity.voteRequestTask.submitVote();
    }

    public static Data getVoteData(VoteActivity activity) {
        return activity.voteData;
    }

    private void showVote() {
        voteContainer.removeAllViews();
        voteViewFactory.bind(voteData);
        boolean open = !voteData.isOverDue() && !voteViewFactory.isSubmitted();
        voteContainer.addView(voteViewFactory.build());
        submitButton.setVisibility(open ? Button.VISIBLE : Button.GONE);
        if (selectedItem != null) {
            stateText.setText(selectedItem.getTitle());
        } else {
            stateText.setText(open ? "" : "投票结果");
        }
    }

    @Override
    public void onItemSelected(VoteItemInfo item) {
        selectedItem = item;
        stateText.setText(item.getTitle());
    }

    @Override
    public void onSuccess(DataRequest<?, ?, VoteData> request) {
        voteData = request.getResult().getData();
        if (SurveyStore.isRecorded(this, voteId, 2)) {
            // Taken before: the results only.
            voteData.setIsactive(0);
        }
        showVote();
    }

    @Override
    public void onFailure(DataRequest<?, ?, VoteData> request) {
        stateText.setText("加载失败");
    }

    @Override
    public void onComplete(DataRequest<?, ?, VoteData> request) {
        VoteData result = request.getResult();
        if (result == null || result.getIfsuccess() != 1 || result.getData() == null) {
            request.setResult(null);
            return;
        }
        for (VoteItemInfo item : result.getData().getIteminfo()) {
            try {
                Integer.parseInt(item.getVotecount());
            } catch (NumberFormatException e) {
                request.setResult(null);
                return;
            }
        }
    }

    @Override
    public void onNetworkUnavailable() {
        voting = false;
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.toast_warning,
                R.string.no_network_title, R.string.no_network);
    }

    @Override
    public void onVoteSuccess(String votedId) {
        voting = false;
        SurveyStore.markRecorded(this, votedId, 2);
        showToast("投票成功");
        voteViewFactory.setSubmitted(true);
        selectedItem = null;
        showVote();
    }

    @Override
    public void onVoteFailed() {
        voting = false;
        showToast("投票未成功，请重试");
    }

    @Override
    public void onShare() {
        // Shared as the vote's state is: type 3 while open, 4 once closed.
        int type = voteData.isOverDue() ? 4 : 3;
        ShareHelper2.share(this, voteData.getTopic(), ShareHelper2.findItem(voteData.getIteminfo()), null, type);
    }
}

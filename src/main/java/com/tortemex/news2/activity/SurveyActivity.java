package com.tortemex.news2.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SurveyData;
import com.tortemex.news2.bean.SurveyUnit;

import unnamed.ApiUrls;
import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.ResponseParsers;
import unnamed.SurveyAdapter;
import unnamed.SurveyGroupCollapseListener;
import unnamed.SurveyLinkSpan;
import unnamed.SurveyStore;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;

/**
 * 调查页: loads the survey named by the "id" extra and shows its questions, all open. The user
 * answers and submits once; a survey taken before, or closed, shows its results.
 */
public class SurveyActivity extends AppBaseActivity implements PageListener2<SurveyUnit> {

    public ToastHelper toastHelper;

    private String surveyId;
    private ExpandableListView listView;
    private SurveyAdapter adapter;
    private TextView titleText;
    private Button submitButton;
    private TextView resultsLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastHelper = ToastHelper.getInstance();
        surveyId = getIntent().getStringExtra("id");

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        titleText = new TextView(this);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(R.string.loading);
        page.addView(titleText);
        listView = new ExpandableListView(this);
        listView.setGroupIndicator(null);
        listView.setOnGroupCollapseListener(new SurveyGroupCollapseListener(this));
        page.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        submitButton = new Button(this);
        submitButton.setText("提交");
        submitButton.setVisibility(View.GONE);
        bottom.addView(submitButton);
        resultsLink = new TextView(this);
        resultsLink.setPadding(20, 0, 0, 0);
        resultsLink.setVisibility(View.GONE);
        bottom.addView(resultsLink);
        page.addView(bottom);
        setContentView(page);

        String url = UrlBuilder.build(this, String.format(ApiUrls.SURVEY_DATA_URL, surveyId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, SurveyActivity, SurveyUnit>(url, this,
                SurveyUnit.class, ResponseParsers.surveyUnitParser(), false, DataRequest.FLAG_NETWORK_ONLY));
    }

    public static ExpandableListView getListView(SurveyActivity activity) {
        return activity.listView;
    }

    public static SurveyAdapter getAdapter(SurveyActivity activity) {
        return activity.adapter;
    }

    /**
     * After a successful submission only the results stay.
     */
    public void onSurveySubmitted() {
        submitButton.setVisibility(View.GONE);
        resultsLink.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(DataRequest<?, ?, SurveyUnit> request) {
        SurveyData data = request.getResult().getData();
        SurveyData.SurveyInfo info = data.getSurveyinfo();
        titleText.setText(info != null ? info.getTitle() : "");
        boolean open = info != null && "1".equals(info.getIsactive()) && !SurveyStore.isRecorded(this, surveyId, 1);
        adapter = new SurveyAdapter(this, listView, surveyId, data.getResult(), !open);
        listView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        if (open) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(adapter.getSubmitListener());
            SpannableString link = new SpannableString("查看结果");
            link.setSpan(new SurveyLinkSpan(this), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultsLink.setText(link);
            resultsLink.setOnClickListener(adapter.getResultsListener());
            resultsLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, SurveyUnit> request) {
        titleText.setText("加载失败");
    }

    @Override
    public void onComplete(DataRequest<?, ?, SurveyUnit> request) {
        SurveyUnit unit = request.getResult();
        if (unit == null || unit.getIfsuccess() != 1 || unit.getData() == null
                || unit.getData().getResult() == null || unit.getData().getResult().isEmpty()) {
            request.setResult(null);
            return;
        }
        unit.formatAllPnum();
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SurveyActivity;
import com.tortemex.news2.bean.SurveyItem;
import com.tortemex.news2.bean.SurveyResult;

import java.util.ArrayList;

/**
 * The questions of a survey as groups and their choices as children. While the survey is open a
 * tap picks a choice (one for a single-choice question); once submitted (or when the user asks
 * for the results) every choice shows its share.
 */
public final class SurveyAdapter extends BaseExpandableListAdapter {

    final Context context;
    final SurveyActivity host;
    final ExpandableListView listView;
    final String surveyId;
    final ArrayList<SurveyResult> surveyResults;

    /**
     * True while the results are shown instead of the choices.
     */
    boolean allSelected;

    public SurveyAdapter(SurveyActivity host, ExpandableListView listView, String surveyId,
            ArrayList<SurveyResult> surveyResults, boolean showResults) {
        this.context = host;
        this.host = host;
        this.listView = listView;
        this.surveyId = surveyId;
        this.surveyResults = surveyResults;
        this.allSelected = showResults;
    }

    public boolean isShowingResults() {
        return allSelected;
    }

    /** Sends the user's answers. */
    public View.OnClickListener getSubmitListener() {
        return new SubmitClickListener(this);
    }

    /** Shows the results, or the choices again. */
    public View.OnClickListener getResultsListener() {
        return new SelectAllClickListener(this);
    }

    /**
     * The address that submits the answers, as questionid_itemid pairs; null while a question has
     * no answer.
     */
    public String getSurveyUrl() {
        StringBuilder answers = new StringBuilder();
        for (SurveyResult result : surveyResults) {
            if (result.getUserChoice().isEmpty()) {
                host.toastHelper.showText("请回答所有问题");
                return null;
            }
            for (String choice : result.getUserChoice()) {
                if (answers.length() > 0) {
                    answers.append(',');
                }
                answers.append(result.getQuestionid()).append('_').append(choice);
            }
        }
        return "http://" + ApiUrls.API_HOST + "/surveysubmiturl?a1=" + UrlBuilder.encode(surveyId)
                + "&a2=" + UrlBuilder.encode(answers.toString());
    }

    @Override
    public int getGroupCount() {
        return surveyResults.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return surveyResults.get(groupPosition).getResultArray().length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return surveyResults.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return surveyResults.get(groupPosition).getResultArray()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SurveyResult result = surveyResults.get(groupPosition);
        title.setText((groupPosition + 1) + ". " + result.getQuestion() + (result.isSingleChoice() ? "（单选）" : "（多选）"));
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setPadding(dp(12), dp(10), dp(12), dp(6));
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(20), dp(6), dp(12), dp(6));
            ImageView image = new ImageView(context);
            image.setId(R.id.choiceimg);
            row.addView(image, new LinearLayout.LayoutParams(dp(20), dp(20)));
            TextView text = new TextView(context);
            text.setPadding(dp(8), 0, 0, 0);
            row.addView(text);
        }
        SurveyResult result = surveyResults.get(groupPosition);
        SurveyItem item = result.getResultArray()[childPosition];
        ImageView image = (ImageView) row.findViewById(R.id.choiceimg);
        TextView text = (TextView) row.getChildAt(1);
        if (allSelected) {
            image.setVisibility(View.GONE);
            text.setText(item.getTitle() + "  " + item.getNump() + "%");
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(result.getUserChoice().contains(item.getItemid())
                    ? R.drawable.ic_vote_check : R.drawable.item_mycate_unchecked);
            text.setText(item.getTitle());
            ChoiceTag tag = new ChoiceTag(this);
            tag.position = groupPosition;
            tag.choice = item.getItemid();
            row.setTag(tag);
            row.setOnClickListener(result.isSingleChoice() ? new ClearChoiceClickListener(this)
                    : new ChoiceClickListener(this));
        }
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return !allSelected;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

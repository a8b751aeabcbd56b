/*
 * Completes a survey request made by the page. onComplete clears results that failed, hold no
 * result groups, or carry a nump value that is not a number. For a successful result, onSuccess
 * works out whether the user already took part in an active survey and, if they took part, marks
 * the survey inactive in the data. It then sends the survey data to athene.complete as URL-encoded
 * JSON. In onSuccess, a null or unsuccessful result, and any failure, go to notifyWebCallback
 * instead.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.SurveyItem;
import com.tortemex.news2.bean.SurveyResult;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.widget.IfengWebView;

import java.net.URLEncoder;

/**
 * 详情页调查回调
 */
public final class DetailSurveyCallback implements PageListener2<SurveyUnit> {
    final DetailActivity activity;
    final String callbackId;

    public DetailSurveyCallback(DetailActivity activity, String callbackId) {
        this.activity = activity;
        this.callbackId = callbackId;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, SurveyUnit> dataRequest) {
        boolean isEnabled;
        // Any ifsuccess other than 1 is treated as failure here.
        if (dataRequest.getResult() == null || dataRequest.getResult().getIfsuccess() != 1) {
            DetailActivity.notifyWebCallback(this.activity, this.callbackId);
            return;
        }
        Gson mapper = new Gson();
        // Participation is checked for the first survey id in the body with type 1; the vote
        // classes use type 2.
        if (SurveyStore.hasParticipated(DetailActivity.getSurveyContext(this.activity), DetailActivity.getDocUnit(this.activity).getBody().getSurvey()[0], 1)) {
            // isEnabled is true only for a user who already took part in a survey reporting
            // isactive "1". For such users the data sent to the page has isactive forced to "0".
            isEnabled = "1".equals(dataRequest.getResult().getData().getSurveyinfo().getIsactive());
            dataRequest.getResult().getData().getSurveyinfo().setIsactive("0");
        } else {
            isEnabled = false;
        }
        IfengWebView webView = DetailActivity.getWebView(this.activity);
        if (webView != null) {
            try {
                // The payload is URL-encoded as UTF-8 rather than escaped, so the page must decode
                // it; the fourth argument is 1 or 0 from isEnabled. An encoding error is printed,
                // and the page gets no reply.
                webView.loadUrl("javascript:athene.complete('" + escapeJsString(this.callbackId) + "',1,'" + URLEncoder.encode(mapper.toJson(dataRequest.getResult().getData()).trim(), "UTF-8") + "'," + (isEnabled ? 1 : 0) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == (char) 0x2028 || c == (char) 0x2029) {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u");
                        for (int p = hex.length(); p < 4; p++) {
                            sb.append('0');
                        }
                        sb.append(hex);
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onFailure(DataRequest<?, ?, SurveyUnit> dataRequest) {
        DetailActivity.notifyWebCallback(this.activity, this.callbackId);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, SurveyUnit> dataRequest) {
        SurveyUnit unit = dataRequest.getResult();
        // ifsuccess -1, missing data, or a missing or empty result list clear the result; other
        // ifsuccess values pass this check.
        if (unit == null || -1 == unit.getIfsuccess() || unit.getData() == null || unit.getData().getResult() == null || unit.getData().getResult().size() == 0) {
            dataRequest.setResult(null);
        } else {
            // Every nump in every result group must parse as a float. For example, "12.5" passes,
            // while "12.5%" clears the result and ends the scan.
            for (SurveyResult surveyResult : unit.getData().getResult()) {
                for (SurveyItem surveyItem : surveyResult.getResultArray()) {
                    try {
                        Float.parseFloat(surveyItem.getNump());
                    } catch (NumberFormatException e) {
                        dataRequest.setResult(null);
                        return;
                    }
                }
            }
        }
    }
}

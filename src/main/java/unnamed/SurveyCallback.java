/*
 * Loads survey results for the detail page and reports them to its web view through a JavaScript
 * callback. onComplete rejects a result by setting it to null when it is missing, flagged -1, has
 * no results, or has a percentage that does not parse as a float. onSuccess sends the survey data
 * with status 1 and a flag that is 1 only when the survey is already recorded and the server marks
 * it active. Failures call the activity's JS failure callback.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SurveyItem;
import com.tortemex.news2.bean.SurveyResult;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.widget.IfengWebView;

import java.net.URLEncoder;
import java.util.Iterator;

public final class SurveyCallback
  implements PageListener2<SurveyUnit>
{
  final DetailCopyActivity activity;
  final String callbackName;

  public SurveyCallback(DetailCopyActivity activity, String callbackName)
  {
    this.activity = activity;
    this.callbackName = callbackName;
  }

  @Override
  public final void onComplete(DataRequest<?, ?, SurveyUnit> request)
  {
    SurveyUnit surveyUnit = request.getResult();
    // A reject nulls the result instead of failing, so onSuccess checks for null and for ifsuccess
    // again.
    if ((surveyUnit == null) || (-1 == surveyUnit.getIfsuccess()) || (surveyUnit.getData() == null) || (surveyUnit.getData().getResult() == null) || (surveyUnit.getData().getResult().size() == 0))
    {
      request.setResult(null);
      return;
    }
    // Drop the result if any percentage is not a number
    Iterator<SurveyResult> itr = surveyUnit.getData().getResult().iterator();
    while (itr.hasNext())
    {
      SurveyResult surveylResult = itr.next();
      // Every item in every result is checked. One bad value, such as an empty string or 12%,
      // rejects the whole survey.
      SurveyItem[] arrayOfSurveyItem = surveylResult.getResultArray();
      int num = arrayOfSurveyItem.length;
      for (int i = 0; i < num; i++)
      {
        try
        {
          Float.parseFloat(arrayOfSurveyItem[i].getNump());
        }
        catch (NumberFormatException localNumberFormatException)
        {
          request.setResult(null);
          return;
        }
      }
    }
  }

  @Override
  public final void onFailure(DataRequest<?, ?, SurveyUnit> request)
  {
    DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
  }

  @Override
  public final void onSuccess(DataRequest<?, ?, SurveyUnit> request)
  {
    // i becomes the last argument to athene.complete. It stays 1 only when the survey is recorded
    // and isactive is "1"; otherwise it is 0.
    int i = 1;
    if ((request.getResult() == null) || (request.getResult().getIfsuccess() != 1))
    {
      DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
      return;
    }
    Gson gson = new Gson();
    // The check uses the first survey id in the document body with record type 1; the vote code
    // uses type 2 for its own records.
    if (SurveyStore.isRecorded(DetailCopyActivity.getSurveyRecordContext(this.activity), DetailCopyActivity.getDocUnit(this.activity).getBody().getSurvey()[0], 1))
    {
      if (!"1".equals(request.getResult().getData().getSurveyinfo().getIsactive()))
        i = 0;
      // A recorded survey is sent to the page as inactive. The change is made on the result object
      // itself and is not undone afterwards.
      request.getResult().getData().getSurveyinfo().setIsactive("0");
    }
    else
    {
      i = 0;
    }
    IfengWebView webView = DetailCopyActivity.getWebView(this.activity);
    if (webView != null)
    {
      try
      {
    	// The data JSON is trimmed and URL-encoded as UTF-8; only the callback name goes through
    	// jsString. The exception URLEncoder.encode declares is only printed here.
    	webView.loadUrl("javascript:athene.complete('" + jsString(this.callbackName) + "',1,'" + URLEncoder.encode(gson.toJson(request.getResult().getData()).trim(), "UTF-8") + "'," + i + ")");
      }
      catch (Exception localException)
      {
    	localException.printStackTrace();
      }
    }
  }

  /**
   * Escapes as in AdImageCallback: backslash, quotes, % and line-breaking characters become
   * JavaScript escapes, and null stays null.
   */
  private static String jsString(String value)
  {
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
      case '\\': sb.append("\\\\"); break;
      case '\'': sb.append("\\'"); break;
      case '"': sb.append("\\\""); break;
      case '%': sb.append("\\x25"); break;
      default:
        if (c < 0x20 || c == 0x2028 || c == 0x2029)
          sb.append(String.format("\\u%04x", (int) c));
        else
          sb.append(c);
      }
    }
    return sb.toString();
  }
}

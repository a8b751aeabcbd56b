/*
 * Submits a survey answer when run. If the document body has at least one survey, the answer goes
 * to the first survey through submitSurvey; otherwise it goes to openFallback.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/*
 * 调查问卷
 * 
 */
public final class JsSurveyRunnable implements Runnable
{
    final String answer;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsSurveyRunnable(JsInterface jsInterface, String answer)
    {
        this.jsInterface = jsInterface;
        this.answer = answer;
    }

    public final void run()
    {
        // A null survey array and an empty one both go to the fallback. Only index 0 is ever used,
        // so any further surveys are ignored.
        if (DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getSurvey() != null && DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getSurvey().length > 0)
        {
            jsInterface.activity.submitSurvey(DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getSurvey()[0], answer);
        } else
        {
            DetailCopyActivity.openFallback(jsInterface.activity, answer);
        }
    }
}

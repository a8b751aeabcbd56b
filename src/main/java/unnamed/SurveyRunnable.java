/*
 * Submits an answer id from the page against the first survey in the current document's body.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

/**
 * 调查问卷
 */
public final class SurveyRunnable implements Runnable {

    final String answerId;

    final DetailActivity.JsInterface jsInterface;

    /**
     * 调查问卷
     */
    public SurveyRunnable(final DetailActivity.JsInterface jsInterface, final String answerId) {
        this.jsInterface = jsInterface;
        this.answerId = answerId;
    }

    @Override
    public final void run() {
        // Only element 0 is used; a null or empty survey array sends the answer id to
        // handleMissingPoll instead.
        if (DetailActivity.getDocument(jsInterface.activity).getBody().getSurvey() != null && DetailActivity.getDocument(jsInterface.activity).getBody().getSurvey().length > 0) {
            jsInterface.activity.submitSurvey(DetailActivity.getDocument(jsInterface.activity).getBody().getSurvey()[0], answerId);
        } else {
            DetailActivity.handleMissingPoll(jsInterface.activity, answerId);
        }
    }
}

package com.tortemex.news2.activity;

import android.webkit.JavascriptInterface;

import unnamed.FeedbackTypeTask;

public class FeedbackActivity$FeedbackInterface extends SubjectActivity$SubjectInterface
{
  public final FeedbackActivity activity;

  public FeedbackActivity$FeedbackInterface(FeedbackActivity activity)
  {
    super(activity);
    this.activity = activity;
  }

  @Override
  @JavascriptInterface
  public void setToolBarType(int elementType)
  {
    // JavaScript interface methods are called on a WebView background thread, so the toolbar
    // change is posted to the UI thread.
    this.activity.runOnUiThread(new FeedbackTypeTask(this, elementType));
  }
}

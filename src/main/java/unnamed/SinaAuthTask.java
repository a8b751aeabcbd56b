/*
 * Handles the authorization result off the UI thread. A progress dialog shows first, then the
 * token is processed in the background. Afterwards a success or failure message is shown, the
 * dialog is closed and the activity finishes.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tortemex.share.activity.SinaAuthoActivity;

/**
 * @title 处理授权结果的后台任务
 */
public final class SinaAuthTask extends AsyncTask
{
    private String token = null;
    
    final SinaAuthoActivity activity;
    
    // 构造函数
    public SinaAuthTask(SinaAuthoActivity activity, String token)
    {
        super();
        this.activity = activity;
        this.token = token;
    }
    
    @Override
    protected void onPreExecute()
    {
        SinaAuthoActivity.createProgressDialog(activity, "请稍候...").show();
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // A null or empty token skips processing, so the result then depends only on whether the
        // activity already counts as authorized.
        if (!TextUtils.isEmpty(token))
        {
            SinaAuthoActivity.processAuthResult(activity, token);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        if (SinaAuthoActivity.isAuthorized(activity))
        {
            activity.showMessage("授权成功！");
        }
        else
        {
            activity.showMessage("授权失败，请稍后重试！");
        }
        
        SinaAuthoActivity.closeProgressDialog(activity);
        activity.finish();
    }
}

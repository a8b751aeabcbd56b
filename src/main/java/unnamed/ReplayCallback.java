/*
 * Handles the result of sending a reply. A success with result code 1 goes to the failure path,
 * and any other success queues an EmptyTask on the task queue. A failure shows a toast, using
 * resource texts when there is no result and the server's message when there is one. It then
 * queues a RetryDialogTask on the UI thread to offer a resend.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.ReplayBean;

public final class ReplayCallback implements PageListener2<ReplayBean> {

    final PhotoTextNewActivity activity;
    final ResultCallback taskQueue;

    public ReplayCallback(PhotoTextNewActivity activity, ResultCallback taskQueue) {
        this.activity = activity;
        this.taskQueue = taskQueue;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ReplayBean> request) {
        // getResult must be non-null here, because the code is read before any null check.
        if (request.getResult().getCode() == 1) {
            onFailure(request);
        } else {
            taskQueue.execute(new EmptyTask(this));
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ReplayBean> request) {
        if (request.getResult() == null) {
            PhotoTextNewActivity.onReplyFailed(activity);
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459,
                    2131165471,
                    2131165472);
        } else {
            PhotoTextNewActivity.onReplyRejected(activity);
            ToastHelper.getInstance().showIconWithTitleAndSubtitle(2130838459,
                    "发送失败", request.getResult().getMsg());
        }
        RetryDialogTask task = new RetryDialogTask(this, request);
        taskQueue.executeOnUi(task);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, ReplayBean> request) {
    }
}

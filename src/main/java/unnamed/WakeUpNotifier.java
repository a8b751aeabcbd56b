/*
 * Turns wake-up data into a notification request. It picks a title and message, wraps them in a
 * bundle, and sends a broadcast to the app's own wake-up action through a PendingIntent. It sends
 * only between 08:00 and 20:59. Failure and completion do nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.WakeUpDataBean;
import com.tortemex.news2.bean.WakeUpDataBean.DocItem;

import java.util.Calendar;
import java.util.Date;

public final class WakeUpNotifier implements PageListener2<WakeUpDataBean> {
    final IfengNewsApp app;

    public WakeUpNotifier(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, WakeUpDataBean> request) {
        final WakeUpDataBean dataBean = request.getResult();
        final String title = dataBean.getTitle();
        final String tips = dataBean.getTips();
        Bundle extras = new Bundle();
        // Choice order: the response's title and tips when both are non-empty. Else the first
        // doc's title and content, plus its id, when both are non-empty. Else the fixed fallback
        // title and message. Only the doc path sets an id.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(tips)) {
            if (dataBean.getDoclist() == null || dataBean.getDoclist().size() <= 0) {
                extras.putCharSequence("title", "晨曦资讯推送通知：");
                extras.putCharSequence("message", "您已经好久没来晨曦资讯了，今天有很多精彩内容，不要错过哟~");
            } else {
                final WakeUpDataBean.DocItem docItem = dataBean.getDoclist().get(0);
                if (TextUtils.isEmpty(docItem.getTitle()) || TextUtils.isEmpty(docItem.getContent())) {
                    extras.putCharSequence("title", "晨曦资讯推送通知：");
                    extras.putCharSequence("message", "您已经好久没来晨曦资讯了，今天有很多精彩内容，不要错过哟~");
                } else {
                    extras.putCharSequence("title", docItem.getTitle());
                    extras.putCharSequence("message", docItem.getContent());
                    extras.putCharSequence("id", docItem.getId());
                }
            }
        } else {
            extras.putCharSequence("title", dataBean.getTitle());
            extras.putCharSequence("message", dataBean.getTips());
        }
        final Intent intent = new Intent("action.com.ifeng.news2.wakeup.message");
        intent.setPackage(IfengNewsApp.getApplication().getPackageName());
        intent.putExtra("extra.com.ifeng.news2.push.bundle", extras);
        // The PendingIntent is created before the hour check, so outside the window it is built
        // but never sent.
        final PendingIntent broadcast = PendingIntent.getBroadcast(IfengNewsApp.getApplication(), 0, intent, 268435456);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        final int value = instance.get(Calendar.HOUR_OF_DAY);
        // only notify during daytime hours
        if (value >= 8 && value <= 20) {
            try {
                broadcast.send();
            } catch (PendingIntent.CanceledException cause) {
                // A cancelled PendingIntent is only logged, with no retry.
                AppLogger.logErrorWithException("IfengNewsApp", "Exception occurs while trying to wake up the user by notification.", cause);
            }
        }
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, WakeUpDataBean> request) {
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, WakeUpDataBean> request) {
    }
}

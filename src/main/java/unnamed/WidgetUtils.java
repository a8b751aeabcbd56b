/*
 * Helpers for home-screen widgets: wiring buttons to a service through PendingIntents and
 * requesting a widget's channel data. The click helpers give each intent an action and an explicit
 * component for class c, so a click starts that service with the chosen action. requestWidgetData
 * builds the url from a rule and queues a DataRequest on the app's shared request queue, which
 * delivers results to the listener.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelListUnits;

public final class WidgetUtils {

	/**
	 * ids and actions are paired by index, so ids needs at least as many entries as actions. Every
	 * PendingIntent uses request code 0 but still stays distinct, because matching compares the
	 * intent action. That is also why the two refresh entries in bindClickActions share one
	 * PendingIntent.
	 */
	public static void setClickIntents(Context context, RemoteViews views, int[] ids, String[] actions,Class<?> c) {
		ComponentName serviceName = new ComponentName(context, c);
		for (int i = 0; i < actions.length; i++) {
			Intent intent = new Intent(actions[i]);
			intent.setComponent(serviceName);
			PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(ids[i], pending);
		}
	}
	
	/**
	 * Binds a widget's buttons to its service: actions[0] previous page, actions[1] next page and
	 * actions[2] refresh, which the loading/failed state (its text says tap to retry) starts too.
	 */
	public static void bindClickActions(Context context, RemoteViews views, String[] actions, Class<?> c) {
		setClickIntents(context, views, new int[] { R.id.widget_prev_btn, R.id.widget_next_btn,
				R.id.widget_refresh_btn, R.id.widget_state_layout }, new String[] { actions[0], actions[1],
				actions[2], actions[2] }, c);
	}

	/**
	 * Expects at least three actions: actions[0] goes on widget_button_fm, actions[1] on
	 * widget_play_btn and actions[2] on widget_close_btn. With flags 0, a matching PendingIntent
	 * that already exists is reused as it is.
	 */
	public static void setButtonIntents(Context context, RemoteViews views, String[] actions,Class<?> c) {
        ComponentName serviceName = new ComponentName(context, c);
            Intent intentPrev = new Intent(actions[0]);
            intentPrev.setComponent(serviceName);
            PendingIntent pendingIntentPrev = PendingIntent.getService(context, 0, intentPrev, 0);
            views.setOnClickPendingIntent(R.id.widget_button_fm, pendingIntentPrev);
            
            Intent intentStart = new Intent(actions[1]);
            intentStart.setComponent(serviceName);
            PendingIntent pendingIntentStart = PendingIntent.getService(context, 0, intentStart, 0);
            views.setOnClickPendingIntent(R.id.widget_play_btn, pendingIntentStart);
            
            Intent intentNext = new Intent(actions[2]);
            intentNext.setComponent(serviceName);
            PendingIntent pendingIntentNext = PendingIntent.getService(context, 0, intentNext, 0);
            views.setOnClickPendingIntent(R.id.widget_close_btn, pendingIntentNext);
    }
	
	public static void requestWidgetData(Context context, PageListener2<ChannelListUnits> listener,String rule) {
		String url = UrlBuilder.build(context, rule);
		// The response is parsed into ChannelListUnits by channelListUnitsParser and handed to the
		// listener later. This method returns as soon as the request is queued.
		DataRequest mPageRequest = new DataRequest(url,
				listener, ChannelListUnits.class, ResponseParsers.channelListUnitsParser(),
				false, 257, false);

		IfengNewsApp.getRequestQueue().add(mPageRequest);
	}

}

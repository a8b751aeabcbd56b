package com.tortemex.news2.app.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the widget providers, one per widget size. An update starts the size's service (the one
 * registered for getUpdateAction()), which loads the headlines, fills the widget and binds its
 * buttons; when the last widget of the size is removed the service is stopped.
 */
public abstract class IfengWidgetProvider extends AppWidgetProvider {

    /** The actions of the size's buttons (previous, next, refresh). */
    public abstract String[] getWidgetIds();

    public abstract int getLayoutId();

    public abstract String getUpdateAction();

    public abstract Class getProviderClass();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(getServiceIntent(context));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        context.stopService(getServiceIntent(context));
    }

    private Intent getServiceIntent(Context context) {
        Intent intent = new Intent(getUpdateAction());
        intent.setPackage(context.getPackageName());
        return intent;
    }
}

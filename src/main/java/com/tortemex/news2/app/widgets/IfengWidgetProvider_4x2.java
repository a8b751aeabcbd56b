/*
 * Gives the parent widget provider its 4x2 values: the ACTIONS_4X2 action set, the layout number
 * that IfengWidgetService_4x2 also inflates, a matching update action string and this class.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * 4*2widget广播接收者
 * 
 * @see IfengWidgetProvider
 * 
 */
public class IfengWidgetProvider_4x2 extends IfengWidgetProvider {
    
    @Override
    public final String[] getWidgetIds() {
        return WidgetActions.ACTIONS_4X2;
    }

    @Override
    public final int getLayoutId() {
        return 2130903053;
    }

    @Override
    public final String getUpdateAction() {
        return "com.tortemex.news2.app.widget.service.UPDATE_SERVICE_4_2";
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x2.class;
    }
}

/*
 * Gives the parent widget provider its 4x3 values: the ACTIONS_4X3 action set, the layout number
 * shared with IfengWidgetService_4x3, the matching update action string and this class itself.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * 4*3widget广播接收者
 * 
 * @see IfengWidgetProvider
 * 
 */
public class IfengWidgetProvider_4x3 extends IfengWidgetProvider {
    
    @Override
    public final String[] getWidgetIds() {
        return WidgetActions.ACTIONS_4X3;
    }
    
    @Override
    public final int getLayoutId() {
        return 2130903054;
    }

    @Override
    public final String getUpdateAction() {
        return "com.tortemex.news2.app.widget.service.UPDATE_SERVICE_4_3";
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x3.class;
    }
}

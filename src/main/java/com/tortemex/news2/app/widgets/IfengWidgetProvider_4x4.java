/*
 * Gives the parent widget provider its 4x4 values: the ACTIONS_4X4 action set, a fixed layout
 * resource number, an update action string ending in 4_4, and this class itself.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * 4*4widget广播接收者
 * 
 * @see IfengWidgetProvider
 * 
 */
public class IfengWidgetProvider_4x4 extends IfengWidgetProvider {
    
    @Override
    public final String[] getWidgetIds() {
        return WidgetActions.ACTIONS_4X4;
    }

    @Override
    public final int getLayoutId() {
        return 2130903055;
    }

    @Override
    public final String getUpdateAction() {
        return "com.tortemex.news2.app.widget.service.UPDATE_SERVICE_4_4";
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x4.class;
    }
}

/*
 * Gives the parent widget provider its 4x1 values: the WidgetActions.ACTIONS_4X1 set, the same
 * layout number IfengWidgetService_4x1 inflates, an update action string and this class.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

public class IfengWidgetProvider_4x1 extends IfengWidgetProvider {
    
    @Override
    public final String[] getWidgetIds() {
        return WidgetActions.ACTIONS_4X1;
    }
    
    @Override
    public final int getLayoutId() {
        return 2130903052;
    }

    @Override
    public final String getUpdateAction() {
        return "com.tortemex.news2.app.widget.service.UPDATE_SERVICE_4_1";
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x1.class;
    }
    
}

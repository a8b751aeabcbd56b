/*
 * Fills in the widget service for a layout with one item per page: one title view and one click
 * view, with no time views, no thumbnail views and no page counter.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

public class IfengWidgetService_4x1 extends IfengWidgetService {
    
    @Override
    public final int getLayoutId() {
        return 2130903052;
    }
    
    @Override
    public final String[] getActions() {
        return WidgetActions.ACTIONS_4X1;
    }
    
    @Override
    public final Class getServiceClass() {
        return IfengWidgetService_4x1.class;
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x1.class;
    }
    
    @Override
    public final String getPreferenceKey() {
        // Each size uses its own preference key, so each widget size remembers its own page.
        return "AppWidget4x1";
    }
    
    @Override
    public final int getColumnCount() {
        return 1;
    }
    
    @Override
    public final int[] getTitleViewIds() {
        return new int[] { 2131296362 };
    }
    
    @Override
    public final int[] getSecondaryTitleIds() {
        return null;
    }
    
    @Override
    public final int[] getTimeViewIds() {
        return null;
    }
    
    @Override
    public final int[] getImageViewIds() {
        // The click target for the single slot; with the title id it forms the only per-slot data
        // bindItems needs here.
        return new int[] { 2131296358 };
    }
    
    @Override
    public final int getPageIndicatorId() {
        // -1 tells bindItems to skip writing the "current/total" page text.
        return -1;
    }
    
}

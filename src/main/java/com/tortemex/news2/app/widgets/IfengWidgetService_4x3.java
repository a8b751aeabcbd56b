/*
 * Fills in the widget service for a layout showing two items per page, each with a title,
 * thumbnail, time and click view, plus a page counter.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * 4*3widget的Service
 * 
 * @see IfengWidgetService
 * 
 */
public class IfengWidgetService_4x3 extends IfengWidgetService {
    
    @Override
    public final int getLayoutId() {
        return 2130903054;
    }

    @Override
    public final String[] getActions() {
        return WidgetActions.ACTIONS_4X3;
    }
    
    @Override
    public final Class getServiceClass() {
        return IfengWidgetService_4x3.class;
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x3.class;
    }
    
    @Override
    public final String getPreferenceKey() {
        return "AppWidget4x3";
    }
    
    @Override
    public final int getColumnCount() {
        // With two columns, 7 items give pages 0 to 3, and page 3 holds only item 6 with its
        // second slot cleared.
        return 2;
    }
    
    @Override
    public final int[] getTitleViewIds() {
        // Index 0 is the first slot on a page and index 1 the second. The time, thumbnail and
        // click arrays must be at least as long as this one, since bindItems reads them at every
        // title index.
        return new int[] { 2131296369, 2131296373 };
    }

    @Override
    public final int[] getSecondaryTitleIds() {
        return new int[] { 2131296368, 2131296372 };
    }

    @Override
    public final int[] getTimeViewIds() {
        return new int[] { 2131296370, 2131296374 };
    }
    
    @Override
    public final int[] getImageViewIds() {
        return new int[] { 2131296367, 2131296371 };
    }
    
    @Override
    public final int getPageIndicatorId() {
        return 2131296366;
    }
    
}

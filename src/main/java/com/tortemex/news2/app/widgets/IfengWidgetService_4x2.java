/*
 * Fills in the widget service for a layout with one item per page that shows a title, a thumbnail,
 * a time and a page counter.
 */
package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * 4*2widget的Service
 * 
 * @see IfengWidgetService
 * 
 */
public class IfengWidgetService_4x2 extends IfengWidgetService {
    
    @Override
    public final int getLayoutId() {
        return 2130903053;
    }

    @Override
    public final String[] getActions() {
        return WidgetActions.ACTIONS_4X2;
    }
    
    @Override
    public final Class getServiceClass() {
        return IfengWidgetService_4x2.class;
    }
    
    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x2.class;
    }

    @Override
    public final String getPreferenceKey() {
        return "AppWidget4x2";
    }
    
    @Override
    public final int getColumnCount() {
        // One column makes pageCount equal the item count, so 6 items show "1/6" on the first
        // page.
        return 1;
    }
    
    @Override
    public final int[] getTitleViewIds() {
        return new int[] {2131296362,};
    }

    @Override
    public final int[] getSecondaryTitleIds() {
        // bindItems uses these as the thumbnail image views; the click target comes from
        // getImageViewIds.
        return new int[] {2131296364, };
    }

    @Override
    public final int[] getTimeViewIds() {
        return new int[] {2131296365, };
    }
    
    @Override
    public final int[] getImageViewIds() {
        return new int[] {2131296358, };
    }

    @Override
    public final int getPageIndicatorId() {
        return 2131296366;
    }
}

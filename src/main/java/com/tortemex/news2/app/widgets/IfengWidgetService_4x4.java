package com.tortemex.news2.app.widgets;

import unnamed.WidgetActions;

/**
 * Service of the 4x4 widget: two headlines a page, in the views of the 4x4 layout, whose ids are
 * those of the 4x3 layout.
 *
 * @see IfengWidgetService
 */
public class IfengWidgetService_4x4 extends IfengWidgetService {

    @Override
    public final int getLayoutId() {
        return 2130903055;
    }

    @Override
    public final String[] getActions() {
        return WidgetActions.ACTIONS_4X4;
    }

    @Override
    public final Class getServiceClass() {
        return IfengWidgetService_4x4.class;
    }

    @Override
    public final Class getProviderClass() {
        return IfengWidgetProvider_4x4.class;
    }

    @Override
    public final String getPreferenceKey() {
        return "AppWidget4x4";
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int[] getTitleViewIds() {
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

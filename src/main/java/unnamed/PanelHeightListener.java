/*
 * One-shot layout listener: once the panel view has been measured, it copies the panel's height
 * into the list view's mPanelHeight and makes emptyView 1 pixel wide and that tall, then
 * unregisters itself.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.code.AbsListView;
import android.widget.code.DetailListView;

public final class PanelHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final DetailListView listView;
    
    public PanelHeightListener(DetailListView listview)
    {
        listView = listview;
    }
    
    @Override
    public final void onGlobalLayout()
    {
        // The measured height is only valid after layout, so it is read here in onGlobalLayout.
        listView.mPanelHeight = listView.mPanelView.getMeasuredHeight();
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
                1, listView.mPanelHeight);
        listView.emptyView.setLayoutParams(layoutparams);
        // removeOnGlobalLayoutListener exists from API 16; earlier versions need the older
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16)
            listView.mPanelView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        else
            listView.mPanelView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
    }
}

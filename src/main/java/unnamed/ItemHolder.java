/*
 * Holder for one row, tied to a ListView; callers set its selected flag, data object and view
 * directly.
 */
package unnamed;

import android.view.View;
import android.widget.code.ListView;

public final class ItemHolder
{
    final ListView listView;
    
    public boolean selected;

    public Object data;
    
    public View view;
    
    public ItemHolder(ListView listview)
    {
        listView = listview;
    }
}

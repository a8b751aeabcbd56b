/*
 * Redeclares the MenuItem action-view methods and adds setActionProvider.
 */
package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public interface MenuItemWrapper extends MenuItem {
    @Override
    public boolean expandActionView();

    @Override
    public View getActionView();

    @Override
    public boolean isActionViewExpanded();

    @Override
    public MenuItem setActionView(int resource);

    @Override
    public MenuItem setActionView(View view);

    @Override
    public void setShowAsAction(int actionEnum);

    /**
     * The return type is narrowed from MenuItem to MenuItemWrapper, so chained calls keep the
     * wrapper type.
     */
    public MenuItemWrapper setActionProvider(ActionProvider provider);
}

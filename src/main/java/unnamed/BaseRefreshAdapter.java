/*
 * Abstract base for list adapters that subclasses fill through loadData; refresh is off by default
 * and onRefresh does nothing.
 */
package unnamed;

import android.content.Context;

public abstract class BaseRefreshAdapter<T> extends SimpleListAdapter<T> {
    public BaseRefreshAdapter(Context context) {
        super(context);
    }
    public void onRefresh(){

    }
    public abstract void loadData();
    public boolean isRefreshable(){
        return  false;
    }
}

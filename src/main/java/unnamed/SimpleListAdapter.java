/*
 * Base list adapter whose subclasses supply a layout id per position and fill a view for it. It
 * works over an item list set with setItems and extended through appendItems or appendData.
 * getView inflates a layout only when no recycled view is passed in, then always binds, so
 * bindView also receives reused views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SimpleListAdapter<T>
        extends BaseAdapter
        implements DataAppendable {

    protected Context context;
    protected List<T> items;

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId(int position);

    protected abstract void bindView(int position, View view);

    @Override
    public final void appendData(Object data) {
        // data must be a List, or the cast throws ClassCastException.
        appendItems((List<T>) data);
    }

    public void onReset() {
    }

    /**
     * 合并数据(不去重,不排序)
     */
    public final void appendItems(List<T> items) {
        // Appending is dropped when no list was set yet or the argument is null, since instanceof
        // is false for null; the stored list is extended in place and must be mutable.
        if ( items instanceof List<?> && this.items!=null ) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public final List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // Needs setItems first; a null list throws here.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null)
            convertView = LayoutInflater.from(context).inflate(getLayoutId(position), null);

        bindView(position, convertView);

        return convertView;
    }
}

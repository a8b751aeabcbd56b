/*
 * Base for list adapters with several row layouts. A subclass picks a view type per position,
 * inflates the matching layout, builds a holder for each new row and binds data into the holder.
 * getView calls resolveViewType, inflateItemView and createHolder only for new rows, and calls
 * bindHolder for every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TypedBaseAdapter<T> extends BaseAdapter implements DataAppendable {

    protected Context context;
    public LayoutInflater inflater;
    /**
     * Subclasses must fill this before the list asks getViewTypeCount. resolveViewType must return
     * an index into it, and the layout id stored there is what inflateItemView receives.
     */
    protected int[] viewTypeLayouts;

    protected List<T> items;

    public TypedBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int resolveViewType(int position);
    public abstract Object createHolder(int position ,View convertView);
    public abstract void bindHolder(int position,Object holder);

    @Override
    public final void appendData(Object data) {
        // Items are appended only when a list has already been set with setItems; otherwise the
        // data is dropped and nothing is notified.
        List<T> lst = (List<T>) data;
        if (lst instanceof List && items != null) {
            this.items.addAll(lst);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference without notifying, so callers call notifyDataSetChanged
     * themselves; getCount needs it set first.
     */
    public final void setItems(List<T> objects) {
        this.items = objects;
    }

    public abstract View inflateItemView(int viewType);
    
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        View view = convertView;
        Object holder;
        if (view == null) {
            int index = getItemViewType(position);
            view = inflateItemView(viewTypeLayouts[index]);
            holder = createHolder(position, view);
            view.setTag(holder);
        } else {
            holder = view.getTag();
        }
        bindHolder(position, holder);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeLayouts.length;
    }

}

package android.widget.code;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import unnamed.ItemClickListener;

/**
 * Base of the detail pages' own lists: the platform list, with item clicks reported to an
 * ItemClickListener as (list, row view, position).
 */
public abstract class AdapterView<T extends ListAdapter> extends android.widget.ListView {

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(final ItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(AdapterView.this, view, position);
            }
        });
    }
}

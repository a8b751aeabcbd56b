/*
 * Lists suggestion strings for an auto-complete field. Callers fill the public suggestions list,
 * and SuggestionFilter, created once by getFilter, publishes it unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Public so callers and SuggestionFilter can replace it; getCount treats null as empty.
     */
    public List<String> suggestions;
    private SuggestionFilter filter;

    public SuggestionAdapter(final Context context) {
        this.context = context;
        suggestions = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // A list whose first entry is empty counts as having no rows, so ["", "a"] gives 0 while
        // ["a", ""] gives 2.
        return (suggestions == null) ? 0 : (suggestions.size() == 0) ? 0
                : (TextUtils.isEmpty(suggestions.get(0))) ? 0 : suggestions
                        .size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new SuggestionFilter(this);
        return filter;

    }

    @Override
    public Object getItem(final int position) {
        return (suggestions == null) ? null : suggestions.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Every row uses the single auto-complete layout, so a recycled convertView can be reused
        // as it is.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.auto_complete_item, null);
        final TextView text = (TextView) convertView.findViewById(2131296383);
        // Empty entries after the first still get a row, but the row is hidden with GONE.
        if (TextUtils.isEmpty(suggestions.get(position))) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            text.setText(suggestions.get(position));
        }

        return convertView;
    }
}

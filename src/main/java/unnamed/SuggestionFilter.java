/*
 * Supplies filter results for SuggestionAdapter by returning its current suggestion list, without
 * matching it against the typed text.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

final class SuggestionFilter extends Filter {
    final SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        // A null list is replaced on the adapter itself, so getCount also sees an empty list
        // afterwards.
        if (adapter.suggestions == null) {
            adapter.suggestions = new ArrayList<String>();
        }
        results.values = adapter.suggestions;
        results.count = adapter.suggestions.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // A non-empty result refreshes the rows; zero results mark the data as invalid instead.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}

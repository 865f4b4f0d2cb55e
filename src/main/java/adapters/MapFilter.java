/*
 * Filters the static FilterableMapAdapter.maps list by a case-insensitive substring match on name,
 * then stores the matches in filteredMaps and refreshes the adapter. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the main thread.
 */
package adapters;

import android.widget.Filter;

import java.util.ArrayList;

import models.MapItem;

public final class MapFilter extends Filter {
    public final FilterableMapAdapter adapter;
    public MapFilter(FilterableMapAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<MapItem> filtered;
        String filterString = charSequence.toString();
        filtered = new ArrayList<>();
        // An empty query passes the full list object itself, so filteredMaps and maps become one
        // list again.
        if (filterString.isEmpty()) {
            filtered = FilterableMapAdapter.maps;
        } else {

            for (MapItem summaryInfo : FilterableMapAdapter.maps) {
                // Both sides are lowercased, so "castle" matches a map named "Big Castle".
                if (summaryInfo.name.toLowerCase().contains(filterString.toLowerCase())) {
                    filtered.add(summaryInfo);

                }
            }

        }

        // Create the filter results
        FilterResults filterResults = new FilterResults();
        filterResults.values = filtered;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {

        // values is always the ArrayList built in performFiltering; notifyDataSetChanged then
        // rebinds rows from it.
        FilterableMapAdapter.filteredMaps = (ArrayList<MapItem>) filterResults.values;
        adapter.notifyDataSetChanged();

    }

}

/*
 * Filters the static FilterableAddonAdapter.addons list by a case-insensitive substring match on
 * the title. It then stores the matches in that adapter's filteredAddons and refreshes the
 * adapter. Android's Filter runs performFiltering on a worker thread and publishResults on the
 * main thread.
 */
package adapters;

import android.widget.Filter;

import java.util.ArrayList;

import models.AddonInfo;

public final class AddonFilter extends Filter {
    public final FilterableAddonAdapter adapter;
    public AddonFilter(FilterableAddonAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<AddonInfo> filtered;
        String filterString = charSequence.toString();
        filtered = new ArrayList<>();
        // An empty query returns the full list object itself, not a copy, so afterwards
        // filteredAddons and addons are the same list.
        if (filterString.isEmpty()) {
            filtered = FilterableAddonAdapter.addons;
        } else {

            for (AddonInfo summaryInfo : FilterableAddonAdapter.addons) {
                // Both sides are lowercased, so the query "SKY" matches the title "Skyblock Mod".
                if (summaryInfo.title.toLowerCase().contains(filterString.toLowerCase())) {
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

        // The cast holds because performFiltering always puts an ArrayList<AddonInfo> in values;
        // the refresh then rebinds every visible row from the new list.
        FilterableAddonAdapter.filteredAddons = (ArrayList<AddonInfo>) filterResults.values;
        adapter.notifyDataSetChanged();

    }

}

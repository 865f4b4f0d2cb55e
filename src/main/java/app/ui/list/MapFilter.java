package app.ui.list;

import android.widget.Filter;

import models.MapItem;

import java.util.ArrayList;

/**
 * Filters MapAdapter's static lists by item name and then refreshes the adapter.
 */
public final class MapFilter extends Filter {

   public final MapAdapter adapter;

   public MapFilter(MapAdapter adapter) {
      this.adapter = adapter;
   }

   @Override public FilterResults performFiltering(CharSequence charSequence) {
      // The constraint must be non-null, because toString on null throws.
      String string = charSequence.toString();
      ArrayList<MapItem> shown;

      // there is NO filter applied
      if (string.isEmpty())
         shown = MapAdapter.allItems;
         // there is filter by user defined name
      else {
         ArrayList<MapItem> filtered = new ArrayList<>();
         for (MapItem item : MapAdapter.allItems) {
            // This is a case-insensitive substring test on the name. For example, "nether" matches
            // "Nether Fortress".
            if (item.name.toLowerCase().contains(string.toLowerCase())) {
               filtered.add(item);
            }
         }
         shown = filtered;
      }
      FilterResults filterResults = new FilterResults();
      filterResults.values = shown;
      return filterResults;
   }

   @Override public void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // The worker-thread pass only built the list. This assigns it on the UI thread, then
      // redraws.
      MapAdapter.shownItems = (ArrayList<MapItem>) filterResults.values;
      this.adapter.notifyDataSetChanged();
   }
}

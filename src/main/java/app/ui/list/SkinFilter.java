package app.ui.list;

import android.widget.Filter;

import models.SkinItem;

import java.util.ArrayList;

/**
 * Filters SkinAdapter's static lists by item name and then refreshes the adapter.
 */
public final class SkinFilter extends Filter {

   public final SkinAdapter adapter;

   public SkinFilter(SkinAdapter adapter) {
      this.adapter = adapter;
   }

   @Override public FilterResults performFiltering(CharSequence charSequence) {
      // The constraint must be non-null, because toString on null throws.
      String string = charSequence.toString();
      ArrayList<SkinItem> shown;

      // there is NO filter applied
      if (string.isEmpty())
         shown = SkinAdapter.allItems;
         // there is filter by user defined name
      else {
         ArrayList<SkinItem> filtered = new ArrayList<>();
         for (SkinItem item : SkinAdapter.allItems) {
            // A case-insensitive substring test on the name. For example, "steve" matches "Steve
            // Classic".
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
      // The worker-thread pass only built the list. It is set here, on the UI thread, and then
      // redrawn.
      SkinAdapter.shownItems = (ArrayList<SkinItem>) filterResults.values;
      this.adapter.notifyDataSetChanged();
   }
}

package app.ui.list;

import android.widget.Filter;

import models.AddonInfo;

import java.util.ArrayList;

/**
 * Filters BehaviorAdapter's static lists by item name and then refreshes that adapter.
 */
public final class BehaviorFilter extends Filter {

   public final BehaviorAdapter adapter;

   public BehaviorFilter(BehaviorAdapter adapter) {
      this.adapter = adapter;
   }

   @Override public FilterResults performFiltering(CharSequence charSequence) {
      // The constraint must be non-null, because toString on null throws.
      String string = charSequence.toString();
      ArrayList<AddonInfo> shown;

      // there is NO filter applied
      if (string.isEmpty())
         shown = BehaviorAdapter.allItems;
         // there is filter by user defined name
      else {
         ArrayList<AddonInfo> filtered = new ArrayList<>();
         for (AddonInfo item : BehaviorAdapter.allItems) {
            // This is a case-insensitive substring test on the name. For example, the query "ether"
            // matches the name "Aether Map".
            if (item.title.toLowerCase().contains(string.toLowerCase())) {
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
      // performFiltering runs on a worker thread and only builds the list. Here it is set on the
      // UI thread before the refresh.
      BehaviorAdapter.shownItems = (ArrayList<AddonInfo>) filterResults.values;
      this.adapter.notifyDataSetChanged();
   }
}

/*
 * Shows the addon list in a RecyclerView with search support. addons holds the full list and
 * filteredAddons holds the rows on screen; both are static and shared with AddonFilter, which
 * reads addons and replaces filteredAddons. The constructor points both fields at the same list,
 * so every item shows until a filter result is published. Tapping a row stores the item's title
 * and URLs in AdConfig, opens DetailAddonsActivityNew with the row position, and calls
 * AdManager.showAd only when the selected network is ADMOB.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;

import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.AddonInfo;
import ads.AdManager;

import java.util.ArrayList;

public final class FilterableAddonAdapter extends RecyclerView.Adapter  {
    /**
     * The full unfiltered list that AddonFilter searches; it is static, so a new adapter replaces
     * it for every instance.
     */
    public static ArrayList<AddonInfo> addons;
    /**
     * Any Context is accepted, but the ADMOB branch casts it to Activity, and that cast throws
     * ClassCastException if the context is not an Activity.
     */
    public Context context;

    /**
     * The rows currently displayed; getItemCount and onBindViewHolder both read it, and
     * AddonFilter.publishResults swaps it before calling notifyDataSetChanged.
     */
    public static ArrayList<AddonInfo> filteredAddons;

    public FilterableAddonAdapter(ArrayList<AddonInfo> addons_, Context context) {
        addons = addons_;
        filteredAddons = addons_;
        this.context = context;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {

            // Counts filtered rows only: a query that matches 3 of 40 addons gives 3.
            if (filteredAddons != null) {
                return filteredAddons.size();
            }
            return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflates without attaching, since RecyclerView adds the row; every view type gets the
        // same map_list layout.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.map_list, recyclerView, false);
        return new FilterAddonViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        if (holder instanceof FilterAddonViewHolder) {

            // Position i indexes filteredAddons, not the full addons list.
            AddonInfo item = filteredAddons.get(i);

            FilterAddonViewHolder viewHolder = (FilterAddonViewHolder) holder;
            viewHolder.title.setText(item.title);
            Picasso.get().load(item.imageUrl).into(viewHolder.image, null);

            // Rebound on every bind, so the listener always captures the item and position
            // currently shown in this holder.
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // Static AdConfig fields keep only the last tapped row's values.
                    AdConfig.addonName = item.title;
                    AdConfig.pageUrl = item.descriptionUrl;
                    AdConfig.zipUrl = item.zipUrl;
                    AdConfig.mcpackUrl = item.mcpackUrl;
                    Intent intent = new Intent(context, DetailAddonsActivityNew.class);
                    // This is the position in the filtered list, so during a search it can differ
                    // from the item's index in addons. For example, a match stored at addons index
                    // 17 but shown second sends 1.
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                    // A null network name makes the switch throw NullPointerException. Unlisted
                    // names reach default and do nothing.
                    // Only the AdMob network shows an ad after the details screen is opened
                    switch (AdConfig.selectedAdNetwork) {
                        case "GOOGLE-ADS": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "ALIEN-M": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "ALIEN-V": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "IRON": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "ADMOB":
                            // The cast throws ClassCastException here if context is not an
                            // Activity.
                            AdManager.showAd((Activity) context, AdConfig.AppOpenId, AdConfig.adUnitId,
                                    AdConfig.bannerid, AdConfig.bannerid2,
                                    AdConfig.interId, AdConfig.interId2,
                                    AdConfig.NativeId);
                            return;

                        case "MOPUB": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "UNITY": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "APPLOVIN-D-NB":
                        case "APPLOVIN-D": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "APPLOVIN-M-NB":
                        case "APPLOVIN-M": {
                            Activity activity = (Activity) context;
                            return;
                        }

                        case "FACEBOOK": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        case "STARTAPP": {
                            Activity activity = (Activity) context;
                            return;
                        }
                        default:
                            return;

                    }

                }
            });

        }
    }


    /**
     * Holds the title, image and container views found once per inflated row; the ids must exist
     * in map_list, or binding throws on a null field.
     */
    public final class FilterAddonViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public FilterAddonViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (LinearLayout) view.findViewById(R.id.linearLayout);

        }
    }
}

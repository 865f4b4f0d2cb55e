/*
 * Shows map entries in a RecyclerView with search support. maps holds the full list and
 * filteredMaps holds the displayed rows; both are static and shared with MapFilter, which reads
 * maps and replaces filteredMaps. The constructor sets both to the same list, so all maps show
 * until a filter result arrives. Tapping a row writes the map's name, description and download URL
 * into AdConfig, opens DetailMapsActivityNew, and calls AdManager.showAd only for the ADMOB
 * network.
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
import com.rennoro.aethermodmcpe.ui.newui.DetailMapsActivityNew;

import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.MapItem;
import ads.AdManager;

import java.util.ArrayList;

public final class FilterableMapAdapter extends RecyclerView.Adapter  {
    /**
     * The full list that MapFilter searches; because it is static, each constructor call replaces
     * it for every instance.
     */
    public static ArrayList<MapItem> maps;
    /**
     * The ADMOB branch casts this to Activity, so it must be an Activity or that tap throws
     * ClassCastException.
     */
    public Context context;
    /**
     * The rows on screen, which MapFilter.publishResults replaces; count and binding both read
     * this list, not maps.
     */
    public static ArrayList<MapItem> filteredMaps;

    public FilterableMapAdapter(ArrayList<MapItem> maps_, Context context) {
        maps = maps_;
        filteredMaps = maps_;
        this.context = context;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Either branch returns the filtered size: 25 matches give 25 rows, and 0 is returned only
        // when the list is null.
        if(filteredMaps.size()>21){
            if (filteredMaps != null) {
                return filteredMaps.size();
            }
            return 0;

        }else {
            if (filteredMaps != null) {
                return filteredMaps.size();
            }
            return 0;
        }

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Same map_list layout for every view type, inflated unattached because RecyclerView adds
        // it.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.map_list, recyclerView, false);
        return new FilterMapViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        if (holder instanceof FilterMapViewHolder) {

            // i indexes filteredMaps, so it refers to the filtered order.
            MapItem item = filteredMaps.get(i);

            FilterMapViewHolder viewHolder = (FilterMapViewHolder) holder;
            viewHolder.title.setText(item.name);
            Picasso.get().load(item.imageUrl).into(viewHolder.image, null);

            // A new listener is set on each bind, so it replaces the one left from the holder's
            // previous map.
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // The item's description is stored as AdConfig.webUrl; these static fields
                    // hold only the last tapped map.
                    AdConfig.appName = item.name;
                    AdConfig.webUrl = item.description;
                    AdConfig.mapUrl = item.mapUrl;
                    Intent intent = new Intent(context, DetailMapsActivityNew.class);
                    // The position in the filtered list; with a query active, the map at maps
                    // index 9 shown first sends 0.
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                    // A null network name throws NullPointerException in the switch. Unlisted
                    // names reach default.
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
                            // Runs after startActivity, whose launch is asynchronous, so the ad
                            // call happens while the details screen opens.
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
     * Finds the row views once per inflated layout for reuse across binds; the ids username,
     * imageView and linearLayout must be present.
     */
    public final class FilterMapViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public FilterMapViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (LinearLayout) view.findViewById(R.id.linearLayout);

        }
    }
}

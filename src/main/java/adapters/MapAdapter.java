/*
 * Shows a list of MapItem entries in a RecyclerView using the map_list row layout, with Picasso
 * loading each image. The list is a static field, so each new adapter replaces the data for every
 * instance and for code reading MapAdapter.maps. Tapping a row copies the map's name, description
 * and map URL into static AdConfig fields and starts DetailMapsActivityNew with the position. It
 * then calls AdManager.showAd only when AdConfig.selectedAdNetwork is ADMOB.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.ui.newui.DetailMapsActivityNew;

import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.MapItem;
import ads.AdManager;

import java.util.ArrayList;

public final class MapAdapter extends RecyclerView.Adapter {
    /**
     * Static and overwritten by each constructor; adapter positions index straight into it.
     */
    public static ArrayList<MapItem> maps;
    /**
     * Set from the FragmentActivity given to the constructor, so the cast to Activity on tap
     * succeeds.
     */
    public Context context;


    public MapAdapter(ArrayList<MapItem> maps_, FragmentActivity activity ) {
        maps = maps_;
        context = activity;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches return the list size, or 0 for a null list; 22 maps give 22 rows.
        if(maps.size()>21){
            if (maps != null) {
                return maps.size();
            }
            return 0;

        }else {
            if (maps != null) {
                return maps.size();
            }
            return 0;
        }

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflates unattached because RecyclerView attaches the row; the view type is ignored.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.map_list, recyclerView, false);
        return new MapAdapter.MapViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        if (holder instanceof MapViewHolder) {

            // Only MapViewHolder instances reach this lookup, and the item is taken by its
            // position in maps.
            MapItem item = maps.get(i);

            MapViewHolder viewHolder = (MapViewHolder) holder;
            viewHolder.title.setText(item.name);
            Picasso.get().load(item.imageUrl).into(viewHolder.image, null);

            // Reset on every bind, so a recycled holder's listener never points at the map it
            // showed before.
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // Static fields, so they always hold the last tapped map; the description is
                    // stored as webUrl.
                    AdConfig.appName = item.name;
                    AdConfig.webUrl = item.description;
                    AdConfig.mapUrl = item.mapUrl;
                    Intent intent = new Intent(context, DetailMapsActivityNew.class);
                    // The bind-time position, which equals the item's index in MapAdapter.maps.
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                    // The switch throws NullPointerException if the network name is null. Names
                    // not listed reach default and do nothing.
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
                            // Passes the ad unit ids from AdConfig; this branch alone triggers an
                            // ad after the details screen is started.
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
     * Caches the three row views looked up once per inflated layout; a missing id leaves a field
     * null, and binding then throws.
     */
    public final class MapViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public MapViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (LinearLayout) view.findViewById(R.id.linearLayout);

        }
    }
}

/*
 * Shows a list of AddonInfo entries in a RecyclerView, with one map_list row per item holding a
 * title and an image that Picasso loads. The list sits in a static field, so each new adapter
 * replaces the data that every instance sees. Tapping a row copies the item's title and URLs into
 * static AdConfig fields and starts DetailAddonsActivityNew with the row position. It then checks
 * AdConfig.selectedAdNetwork, and only the ADMOB value calls AdManager.showAd.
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
import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;

import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.AddonInfo;
import ads.AdManager;

import java.util.ArrayList;

public final class AddonAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by all instances and overwritten by each constructor call;
     * onBindViewHolder indexes straight into it by adapter position.
     */
    public static ArrayList<AddonInfo> addons;
    /**
     * Always the FragmentActivity passed to the constructor, so the cast to Activity in the click
     * handler succeeds.
     */
    public Context context;


    public AddonAdapter(ArrayList<AddonInfo> addons_, FragmentActivity activity) {
        addons = addons_;
        context = activity;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches return the list size, or 0 when it is null, so 30 items give 30 rows and 5
        // items give 5.
        if(addons.size()>21){
            if (addons != null) {
                return addons.size();
            }
            return 0;

        }else {
            if (addons != null) {
                return addons.size();
            }
            return 0;
        }

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflates without attaching (false) because RecyclerView adds the row itself; the view
        // type argument is ignored, so every row uses map_list.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.map_list, recyclerView, false);
        return new AddonViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        // Only AddonViewHolder instances are bound; any other holder is left as it is.
        if (holder instanceof AddonViewHolder) {

            AddonInfo item = addons.get(i);

            AddonViewHolder viewHolder = (AddonViewHolder) holder;
            viewHolder.title.setText(item.title);
            // Picasso loads the image asynchronously with no callback; a new request on a recycled
            // ImageView replaces the pending one, so a row never keeps a previous item's image
            // request.
            Picasso.get().load(item.imageUrl).into(viewHolder.image, null);

            // A fresh listener is set on every bind. It replaces the one from the holder's
            // previous item and captures this item and position i.
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // These static values are written before the activity starts, so they always
                    // hold the most recently tapped row's data.
                    AdConfig.addonName = item.title;
                    AdConfig.pageUrl = item.descriptionUrl;
                    AdConfig.zipUrl = item.zipUrl;
                    AdConfig.mcpackUrl = item.mcpackUrl;
                    Intent intent = new Intent(context, DetailAddonsActivityNew.class);
                    // The adapter position captured at bind time, which is the item's index in
                    // AddonAdapter.addons.
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                    // A null network name makes the switch throw NullPointerException. Unlisted
                    // names fall to default and show nothing.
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
                            // This runs after startActivity returns; startActivity only queues the
                            // launch, so the ad call happens while the details screen is being
                            // opened.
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
     * Looks up the three row views once per inflated layout, so binds reuse them instead of
     * searching the view tree. The layout must contain the ids username, imageView and
     * linearLayout, or the fields are null and binding throws.
     */
    public final class AddonViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public AddonViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (LinearLayout) view.findViewById(R.id.linearLayout);

        }
    }
}

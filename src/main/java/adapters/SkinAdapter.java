/*
 * Shows a list of SkinItem entries in a RecyclerView, inflating skins_list_old for each row with a
 * name and a Picasso-loaded image. The list is a static field that each new adapter overwrites for
 * all instances. Tapping a row stores the skin's name and URL in static AdConfig fields and starts
 * DetailSkinActivityNew with the row position. It then calls AdManager.showAd only when
 * AdConfig.selectedAdNetwork is ADMOB.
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
import com.rennoro.aethermodmcpe.ui.newui.DetailSkinActivityNew;

import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.SkinItem;
import ads.AdManager;

import java.util.ArrayList;

public final class SkinAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared, so the latest constructor call decides what every SkinAdapter shows; bind
     * positions index it directly.
     */
    public static ArrayList<SkinItem> skins;
    /**
     * Holds the FragmentActivity from the constructor, so the cast to Activity on tap succeeds.
     */
    public Context context;


    public SkinAdapter(ArrayList<SkinItem> skins_, FragmentActivity activity) {
        skins = skins_;
        context = activity;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches return the list size, or 0 when it is null; 10 skins give 10 rows.
        if(skins.size()>21){
            if (skins != null) {
                return skins.size();
            }
            return 0;

        }else {
            if (skins != null) {
                return skins.size();
            }
            return 0;
        }

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Skin rows use skins_list_old rather than map_list, inflated unattached because
        // RecyclerView adds them.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.skins_list_old, recyclerView, false);
        return new SkinViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        if (holder instanceof SkinViewHolder) {
            // Only SkinViewHolder instances get here, and the item comes from skins at adapter
            // position i.
            SkinItem item = skins.get(i);

            SkinViewHolder viewHolder = (SkinViewHolder) holder;
            viewHolder.title.setText(item.name);
            // Asynchronous load with no callback; a new request on a recycled ImageView replaces
            // the pending one.
            Picasso.get().load(item.imageUrl).into(viewHolder.image, null);

            // Replaced on every bind, so the listener always matches the skin currently in this
            // holder.
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // Static fields that hold only the most recently tapped skin's name and URL.
                    AdConfig.skinName = item.name;
                    AdConfig.skinUrl = item.skinUrl;
                    Intent intent = new Intent(context, DetailSkinActivityNew.class);
                    // The bind-time position, equal to the skin's index in SkinAdapter.skins.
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
                            // This branch alone shows an ad; it runs after startActivity has
                            // queued the details screen.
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
     * Caches the row views found once per inflated layout; skins_list_old must contain the ids
     * username, imageView and linearLayout, or binding throws.
     */
    public final class SkinViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public SkinViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (LinearLayout) view.findViewById(R.id.linearLayout);

        }
    }
}

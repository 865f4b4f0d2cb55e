/*
 * Binds MapItem rows from the static shownItems list. On a tap, it copies the chosen item's name,
 * description and mapUrl into AdConfig static fields, then launches the detail screen. Because the
 * lists are static, the latest constructor call decides what every MapAdapter and the name filter
 * see. The filter replaces shownItems and then calls notifyDataSetChanged.
 */
package app.ui.list;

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

import ads.AdManager;
import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.MapItem;

import java.util.ArrayList;

/**
 * Shows MapItem entries as a name and an image. Tapping an entry opens DetailMapsActivityNew and then
 * runs the ad step for the configured network.
 */
public final class MapAdapter extends RecyclerView.Adapter {

   /**
    * allItems keeps the full list and shownItems the visible one. The constructor points both at
    * the same list object, and getItemCount and binding read only shownItems.
    */
   public static ArrayList<MapItem> allItems, shownItems ;
   public Context context;

   public MapAdapter(ArrayList<MapItem> list, Context context) {

      allItems = list;
      shownItems = list;
      this.context = context;
   }

   @Override public int getItemCount() {
      return shownItems.size();
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      if (holder instanceof MapViewHolder) {
         // position indexes shownItems, not allItems. When the filter shows two matches, position
         // 1 is the second match, whatever its place in the full list.
         final MapItem data = shownItems.get(position);
         MapViewHolder mapViewHolder = (MapViewHolder) holder;
         mapViewHolder.title.setText(data.name);
         Picasso.get().load(data.imageUrl).into(mapViewHolder.icon, null);

         mapViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               // These fields are set before startActivity, so they already hold this item's
               // values when the launch is requested. webUrl is filled from the description field.
               AdConfig.appName = data.name;
               AdConfig.webUrl = data.description;
               AdConfig.mapUrl = data.mapUrl;
               Intent move = new Intent(context, DetailMapsActivityNew.class);
               move.putExtra("position", position);
               context.startActivity(move);
               // ad handling for the selected network
               switch (AdConfig.adNetwork) {
                  case "ADMOB":
                     // The ids and keywords are read from AdConfig at tap time, so a later change
                     // to those fields affects the next tap.
                     AdManager.showInterstitial((Activity) context, AdConfig.backupAdNetwork, AdConfig.backupInterstitialId, AdConfig.interstitialId, AdConfig.adKeyword1, AdConfig.adKeyword2, AdConfig.adKeyword3, AdConfig.adKeyword4);
                     break;
                  case "FACEBOOK": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "STARTAPP": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "GOOGLE-ADS": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "APPLOVIN-M":
                  case "APPLOVIN-M-NB": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "APPLOVIN-D":
                  case "APPLOVIN-D-NB": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "IRON": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "UNITY": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "ALIEN-M": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "ALIEN-V": {
                     Activity activity = (Activity) context;
                     break;
                  }
                  case "MOPUB": {
                     Activity activity = (Activity) context;
                     break;
                  }
               }
            }
         });
      }
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // The row is inflated with the parent for layout params but not attached (false), because
      // RecyclerView attaches it.
      View v = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.map_list, viewGroup, false);
      return new MapViewHolder(v);
   }

   public final class MapViewHolder extends RecyclerView.ViewHolder {

      public TextView title;
      public ImageView icon;
      public LinearLayout container;

      public MapViewHolder(View v) {
         super(v);
         // map_list must contain these three ids, otherwise the fields stay null and
         // onBindViewHolder throws when it uses them.
         title = v.findViewById(R.id.username);
         icon = v.findViewById(R.id.imageView);
         container = v.findViewById(R.id.linearLayout);
      }
   }
}

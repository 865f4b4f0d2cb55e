/*
 * Binds AddonInfo entries into rows that show a title and an image loaded by Picasso. A tap opens
 * DetailBehaviorActivity with the row position and then runs the step for the configured ad
 * network. The item lists are static, so the list from the latest constructor call is what every
 * instance and the name filter read. The filter swaps shownItems and refreshes the adapter.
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
import com.rennoro.aethermodmcpe.ui.old.DetailBehaviorActivity;

import ads.AdManager;
import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.AddonInfo;

import java.util.ArrayList;

public final class BehaviorAdapter extends RecyclerView.Adapter {

   /**
    * allItems holds the full list and shownItems the visible one. Both start as the same list
    * object, and only shownItems is counted and bound.
    */
   public static ArrayList<AddonInfo> allItems, shownItems ;
   public Context context;

   public BehaviorAdapter(ArrayList<AddonInfo> list, Context context) {
      allItems = list;
      shownItems = list;
      this.context = context;
   }

   @Override public int getItemCount() {
      return shownItems.size();
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      if (holder instanceof BehaviorViewHolder) {
         // position indexes shownItems, so after filtering it can differ from the item's index in
         // allItems. For example, with a single match shown, position 0 may be the fifth entry of
         // allItems.
         final AddonInfo data = shownItems.get(position);
         BehaviorViewHolder mapViewHolder = (BehaviorViewHolder) holder;
         mapViewHolder.title.setText(data.title);
         Picasso.get().load(data.imageUrl).into(mapViewHolder.icon, null);

         mapViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               Intent move = new Intent(context, DetailBehaviorActivity.class);
               move.putExtra("position", position);
               context.startActivity(move);
               // ad handling for the selected network
               switch (AdConfig.adNetwork) {
                  case "ADMOB":
                     // The primary and backup ids and the four keywords are read from AdConfig
                     // static fields at tap time and passed unchanged to AdManager.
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
      // The row is inflated against the parent but not attached (false), because RecyclerView
      // attaches rows itself.
      View v = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.map_list, viewGroup, false);
      return new BehaviorViewHolder(v);
   }

   public final class BehaviorViewHolder extends RecyclerView.ViewHolder {

      public TextView title;
      public ImageView icon;
      public LinearLayout container;

      public BehaviorViewHolder(View v) {
         super(v);
         // These ids must exist in map_list, otherwise the fields are null and binding throws on
         // them.
         title = v.findViewById(R.id.username);
         icon = v.findViewById(R.id.imageView);
         container = v.findViewById(R.id.linearLayout);
      }
   }
}

/*
 * Binds SkinItem rows from the static shownItems list. On a tap, it stores the chosen skin's name
 * and skinUrl in AdConfig static fields, then launches the detail screen. Because the lists are
 * static, the latest constructor call decides what every SkinAdapter and the name filter see. The
 * filter swaps shownItems and then calls notifyDataSetChanged.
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
import com.rennoro.aethermodmcpe.ui.newui.DetailSkinActivityNew;

import ads.AdManager;
import config.AdConfig;
import com.squareup.picasso.Picasso;
import models.SkinItem;

import java.util.ArrayList;

/**
 * Shows SkinItem entries as a name and an image. Tapping an entry opens DetailSkinActivityNew and
 * then runs the ad step for the configured network.
 */
public final class SkinAdapter extends RecyclerView.Adapter {

   /**
    * allItems keeps the full list and shownItems the visible one. Both begin as the same list
    * object, and only shownItems is counted and bound.
    */
   public static ArrayList<SkinItem> allItems, shownItems ;
   public Context context;

   public SkinAdapter(ArrayList<SkinItem> list, Context context) {
      allItems = list;
      shownItems = list;
      this.context = context;
   }

   @Override public int getItemCount() {
      return shownItems.size();
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      if (holder instanceof SkinViewHolder) {
         // position indexes shownItems, so after filtering it can differ from the item's index in
         // allItems. For example, with one match shown, position 0 may be allItems' fourth entry.
         final SkinItem data = shownItems.get(position);
         SkinViewHolder skinViewHolder = (SkinViewHolder) holder;
         skinViewHolder.title.setText(data.name);
         Picasso.get().load(data.imageUrl).into(skinViewHolder.icon, null);
         skinViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

               // These fields are written before startActivity, so they hold this skin's values by
               // the time the launch is requested.
               AdConfig.skinName = data.name;
               AdConfig.skinUrl = data.skinUrl;
               Intent move = new Intent(context, DetailSkinActivityNew.class);

               // The extra carries the position captured at bind time, the index in shownItems as
               // it was then.
               move.putExtra("position", position);
               context.startActivity(move);
               // ad handling for the selected network
               switch (AdConfig.adNetwork) {
                  case "ADMOB":
                     // The primary and backup ids and four keywords are read from AdConfig when
                     // tapped and passed unchanged to AdManager.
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
                  case "GOOGLE-ADS": {
                     Activity activity = (Activity) context;
                     break;
                  }
               }
            }
         });
      }
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // The row is inflated from skins_list_old with the parent for layout params but not
      // attached, because RecyclerView attaches it.
      View v = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.skins_list_old, viewGroup, false);
      return new SkinViewHolder(v);
   }

   public final class SkinViewHolder extends RecyclerView.ViewHolder {

      public TextView title;
      public ImageView icon;
      public LinearLayout container;

      public SkinViewHolder(View v) {
         super(v);
         // skins_list_old must provide these ids with matching view types, otherwise the fields
         // are null or the assignment throws ClassCastException.
         title = v.findViewById(R.id.username);
         icon = v.findViewById(R.id.imageView);
         container = v.findViewById(R.id.linearLayout);
      }
   }
}

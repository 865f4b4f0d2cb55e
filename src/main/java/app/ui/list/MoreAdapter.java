/*
 * Binds AddonItem rows, each showing a title and a Picasso-loaded image. A tap hands the item's
 * link to the system as an ACTION_VIEW intent, so whichever installed app handles that address
 * opens it. The item list is a static field, so the list from the latest constructor call is what
 * all instances count and bind.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import com.squareup.picasso.Picasso;
import models.AddonItem;

import java.util.List;

public final class MoreAdapter extends RecyclerView.Adapter {

   public Context context;
   public static List<AddonItem> items;

   public MoreAdapter(Context context, List<AddonItem> list) {
      items = list;
      this.context = context;
   }

   @Override public int getItemCount() {
      return items.size();
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof MoreViewHolder) {
         final AddonItem data = items.get(position);
         MoreViewHolder mapViewHolder = (MoreViewHolder) holder;
         mapViewHolder.title.setText(data.title);
         Picasso.get().load(data.imageUrl).into(mapViewHolder.icon, null);

         mapViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               String url = data.link;
               Intent i = new Intent(Intent.ACTION_VIEW);
               i.setData(Uri.parse(url));
               // startActivity throws ActivityNotFoundException when no installed app can handle
               // the parsed link.
               context.startActivity(i);
            }
         });
      }
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View v = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.more_list, viewGroup, false);
      return new MoreViewHolder(v);
   }

   public final class MoreViewHolder extends RecyclerView.ViewHolder {

      public TextView title;
      public ImageView icon;
      public RelativeLayout container;

      public MoreViewHolder(View v) {
         super(v);
         title = v.findViewById(R.id.username);
         icon = v.findViewById(R.id.imageView);
         // findViewById's result is assigned to a RelativeLayout field, so in more_list the
         // linearLayout id must belong to a RelativeLayout or the assignment throws
         // ClassCastException.
         container = v.findViewById(R.id.linearLayout);
      }
   }
}

/*
 * Shows a three-column grid of extra addon entries, with a back button and a banner ad slot.
 * onCreate first checks the active network. When online, it shows a "Loading..." ProgressDialog
 * and queues an AddonsRequest whose LoadingDialogListener and ListErrorListener both receive this
 * activity. When offline, it reads the bundled skin_craft.json asset, turns each entry of its
 * "More" array into an AddonItem and binds the list to a MoreAdapter itself. Either way, the
 * banner is then chosen from the static AdConfig values.
 */
package com.rennoro.aethermodmcpe.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import config.AdConfig;

import app.ui.list.MoreAdapter;

import base.BaseActivity;

import models.AddonItem;

import listeners.ListErrorListener;
import listeners.LoadingDialogListener;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMoreActivity extends BaseActivity {

    /**
     * Only the offline path fills these inside this class. On the online path onCreate creates an
     * empty moreItems and sets no adapter.
     */
    public RecyclerView recyclerView;
    public MoreAdapter adapter;
    public ArrayList<AddonItem> moreItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself on each update.
        recyclerView.setHasFixedSize(true);
        // Span count 3: items fill rows of three cells, so seven items take three rows (3, 3, 1).
        GridLayoutManager LayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(LayoutManager);

        ImageView imgBack = findViewById(R.id.imgback);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        moreItems = new ArrayList<>();
        // The starting value never matters, because the if/else below always overwrites it.
        boolean isConnected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when there is an active network that is both connected and
        // available. A null active network, as with no network at all, counts as offline.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            // called if connection is established
            isConnected = true;
        } else {
            // called if connection is not established
            isConnected = false;
        }
        if (isConnected) {
            // The dialog is shown before the request is queued, so it is on screen while the
            // request runs. After onCreate, LoadingDialogListener is the only holder of a
            // reference to it.
            final ProgressDialog loadingDialog = new ProgressDialog(ListMoreActivity.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.show();

            final LoadingDialogListener loadingListener = new LoadingDialogListener(this, loadingDialog);
            final ListErrorListener errorListener = new ListErrorListener(this);

            AddonsRequest request = new AddonsRequest(loadingListener, errorListener);
            // The request runs asynchronously on the shared queue. onCreate does not wait for it
            // and goes straight on to the banner setup.
            RequestQueueHelper.getInstance(this).add(request);
        }
        else {
            String json = null;
            try {
                // The whole asset is read with one read call into a buffer sized by available(),
                // then decoded as UTF-8.
                InputStream is = getAssets().open("skin_craft.json");
                int size = is.available();
                byte[] buffer= new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer,"UTF-8");
            } catch (IOException e){
                e.printStackTrace();
            }
            try
            {
                // Expected shape: an object whose "More" array holds objects with an int "id" and
                // string "title", "image" and "link". Each getter throws JSONException on a
                // missing key or a wrong type.
                JSONObject response = new JSONObject(json);
                JSONArray feedArray = response.getJSONArray("More");
                for (int i = 0; i<feedArray.length(); i++) {
                    JSONObject feedObj = feedArray.getJSONObject(i);
                    AddonItem addonitem = new AddonItem();
                    addonitem.id = feedObj.getInt("id");
                    addonitem.title = feedObj.getString("title");
                    addonitem.imageUrl = feedObj.getString("image");
                    addonitem.link = feedObj.getString("link");
                    moreItems.add(addonitem);
                }
                // The adapter is set only after every entry has parsed. One bad entry jumps to the
                // catch, so no items are shown and the exception text appears in a long Toast.
                adapter = new MoreAdapter(ListMoreActivity.this, moreItems);
                recyclerView.setAdapter(adapter);
            }
            catch (JSONException e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        final RelativeLayout layAds = findViewById(R.id.layAds);

        // Only "ADMOB" loads anything. When adsEnabled is "1" it uses BannerAdLoader with
        // admobBannerId; otherwise it uses AdFallbackBannerLoader with fallbackBannerId. The other
        // listed networks, and any unlisted value, leave layAds untouched.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if(AdConfig.adsEnabled.equals("1")) {
                    BannerAdLoader.loadBanner(this, layAds, AdConfig.admobBannerId, AdConfig.adParamA, AdConfig.adParamB, AdConfig.adParamC, AdConfig.adParamD, AdConfig.adParamE);
                } else {
                    AdFallbackBannerLoader.loadBanner(this, layAds, AdConfig.fallbackBannerId, AdConfig.adParamA, AdConfig.adParamB, AdConfig.adParamC, AdConfig.adParamD, AdConfig.adParamE);
                }
                break;
            case "STARTAPP":
                if(AdConfig.adsEnabled.equals("1")) {
                }
            break;
            case "FACEBOOK":
                if(AdConfig.adsEnabled.equals("1")) {
                }
            break;
            case "ALIEN-M":
                if(AdConfig.adsEnabled.equals("1")) {
                }
            break;
            case "APPLOVIN-M":
                if(AdConfig.adsEnabled.equals("1")) {
                }
            break;
        }
    }
}

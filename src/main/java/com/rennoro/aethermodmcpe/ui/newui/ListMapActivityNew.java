/*
 * Shows a two-column, searchable grid of maps. The data comes from a network request, or from a
 * bundled JSON asset when there is no usable connection. onCreate sets up the back controls and
 * checks connectivity. Online, it shows a progress dialog and hands it, with this activity, to
 * MapDownloadHandler, which is given to AddonsRequest as its result callback. Offline, it parses
 * the asset's "Maps" array into mapItems and binds a FilterableMapAdapter itself. A banner is then
 * placed in layAds according to AdConfig, and every edit of the search box runs a new MapFilter
 * over the adapter field.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import base.BaseActivity;

import adapters.FilterableMapAdapter;
import adapters.MapFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.SkinResultHandler;
import callbacks.MapDownloadHandler;

import ads.BannerAdLoader;
import ads.AdFallbackBannerLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

import config.AdConfig;

import models.MapItem;

public class ListMapActivityNew extends BaseActivity{

    public RecyclerView recyclerView;
    public ArrayList<MapItem> mapItems;

    /**
     * The offline branch builds this from mapItems. The search listener reads the field at each
     * keystroke, so it filters whatever adapter the field holds at that moment.
     */
    public FilterableMapAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_map_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() refers to the toolbar installed on the line above, which is why
        // this call must come after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        // The toolbar arrow and the imgback image both just call finish(), so either one closes
        // this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(getString(R.string.list_maps));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager2);

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mapItems = new ArrayList<>();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The device counts as online only when an active network exists that reports both
        // connected and available. A null NetworkInfo, for example with no network at all, takes
        // the asset branch.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isConnected) {
            // This method never dismisses the dialog; it passes it to MapDownloadHandler together
            // with this activity.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            MapDownloadHandler mapDownloadHandler = new MapDownloadHandler(this, progressDialog);
            SkinResultHandler errorListener = new SkinResultHandler(this);
            // SkinResultHandler is the error listener here, paired with MapDownloadHandler as the
            // success handler for the same request.
            AddonsRequest addonsRequest = new AddonsRequest(mapDownloadHandler, errorListener);

            // The request goes onto the shared queue from RequestQueueHelper.getInstance, and its
            // outcome is reported through the two handlers built above.
            RequestQueueHelper.getInstance(this).add(addonsRequest);
        } else {
            try {
                String json = null;
                try {
                    InputStream is = this.getAssets().open("skin_craft.json");
                    // The whole asset is read in one read call into a buffer sized by available(),
                    // and the bytes are then decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                JSONObject jsonRootObject = new JSONObject(json);
                // Maps live under the "Maps" key of skin_craft.json, the same asset the skins
                // screen reads its "Skin" array from.
                JSONArray jsonArray = jsonRootObject.getJSONArray("Maps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject skinObj = jsonArray.getJSONObject(i);
                    MapItem itemDTO = new MapItem();
                    int id = skinObj.getInt("id");
                    // Each entry must carry id, name_map, map_url, view_map and des_map. A missing
                    // or wrongly typed key throws JSONException, which ends the loop and skips
                    // creating the adapter.
                    itemDTO.name = skinObj.getString("name_map");
                    itemDTO.mapUrl = skinObj.getString("map_url");
                    itemDTO.imageUrl = skinObj.getString("view_map");
                    itemDTO.description = skinObj.getString("des_map");
                    mapItems.add(itemDTO);
                }

                adapter = new FilterableMapAdapter(mapItems, this);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                // The exception text is shown in a long toast, and the grid is left with no
                // adapter.
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        RelativeLayout relativeLayout = findViewById(R.id.layAds);
        // Only "ADMOB" places a banner. A bannerType of "1" uses BannerAdLoader with bannerId, and
        // any other value uses AdFallbackBannerLoader with fallbackBannerId; both pass the same
        // five extras. A network string that matches no case loads nothing.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.bannerType.equals("1")) {
                    BannerAdLoader.load(this, relativeLayout, AdConfig.bannerId, AdConfig.adExtra1, AdConfig.adExtra2, AdConfig.adExtra3, AdConfig.adExtra4, AdConfig.adExtra5);
                } else {
                    AdFallbackBannerLoader.load(this, relativeLayout, AdConfig.fallbackBannerId, AdConfig.adExtra1, AdConfig.adExtra2, AdConfig.adExtra3, AdConfig.adExtra4, AdConfig.adExtra5);
                }
                break;
            case "STARTAPP":
                // no banner is loaded for the other networks
                AdConfig.bannerType.equals("1");
                break;
            case "APPLOVIN-M":
                AdConfig.bannerType.equals("1");
                break;
            case "FACEBOOK":
                AdConfig.bannerType.equals("1");
                break;
            case "ALIEN-M":
                AdConfig.bannerType.equals("1");
                break;
        }

        EditText editText = (EditText) findViewById(R.id.edt_search_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input that is empty or only spaces, such as "   ", is sent as filter("").
                // Anything else is passed untrimmed, so " sky" is filtered as " sky".
                if (s.toString().trim().length() == 0) {
                    new MapFilter(adapter).filter("");
                } else {
                    new MapFilter(adapter).filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}

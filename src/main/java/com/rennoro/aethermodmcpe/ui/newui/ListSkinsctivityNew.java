/*
 * Shows a three-column, searchable grid of skins, with the same online/offline split as the maps
 * screen. Online, a progress dialog and this activity go to MapResultHandler, which serves as the
 * success callback of an AddonsRequest, while SkinResultHandler handles errors. Offline, the
 * "Skin" array of the bundled JSON asset is parsed into skinItems and bound through a SkinAdapter.
 * Filtering can be driven from two places, the search EditText in the layout and a SearchView in
 * the toolbar menu. Both create a new SkinFilter over the adapter field, so both act on the same
 * adapter.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import base.BaseActivity;

import app.ui.list.SkinAdapter;
import app.ui.list.SkinFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import models.SkinItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.MapResultHandler;
import callbacks.SkinResultHandler;

import ads.BannerAdLoader;
import ads.AdFallbackBannerLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

import config.AdConfig;

public class ListSkinsctivityNew extends BaseActivity{

    public RecyclerView recyclerView;
    /**
     * In the offline branch this is built from skinItems. Both search listeners read this field
     * each time they fire, not a copy captured when they were created.
     */
    public SkinAdapter adapter;
    public ArrayList<SkinItem> skinItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_skins_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set on the line above, so these calls depend
        // on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        // The toolbar arrow and imgback both just call finish().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(getString(R.string.list_skins));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three cells per row, one more than the maps grid uses.
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager2);

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        skinItems = new ArrayList<>();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The device is online only if an active network exists and is both connected and
        // available. With no active network at all, NetworkInfo is null and the asset branch runs.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isConnected) {
            // The dialog is not dismissed in this method. MapResultHandler receives it along with
            // this activity.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            MapResultHandler mapResultHandler = new MapResultHandler(this, progressDialog);
            SkinResultHandler errorListener = new SkinResultHandler(this);
            AddonsRequest addonsRequest = new AddonsRequest(mapResultHandler, errorListener);

            // The request is added to the shared queue, and its result arrives through the two
            // handlers built above.
            RequestQueueHelper.getInstance(this).add(addonsRequest);
        } else {
            try {
                String json = null;
                try {
                    InputStream is = this.getAssets().open("skin_craft.json");
                    // The asset is read with a single read into a buffer sized by available(),
                    // then decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    // An IOException is only logged; json then stays null when it reaches the
                    // JSONObject constructor.
                    ex.printStackTrace();
                }
                JSONObject jsonRootObject = new JSONObject(json);
                // Skins come from the "Skin" key of skin_craft.json, the same file whose "Maps"
                // array feeds the maps screen.
                JSONArray jsonArray = jsonRootObject.getJSONArray("Skin");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject skinObj = jsonArray.getJSONObject(i);
                    SkinItem itemDTO = new SkinItem();
                    int id = skinObj.getInt("id");
                    // Each entry needs id, name_skin, skin_url and view_skin. If any lookup throws
                    // JSONException, the rest of the loop and the adapter creation are skipped.
                    itemDTO.name = skinObj.getString("name_skin");
                    itemDTO.skinUrl = skinObj.getString("skin_url");
                    itemDTO.imageUrl = skinObj.getString("view_skin");
                    skinItems.add(itemDTO);
                }

                adapter = new SkinAdapter(skinItems, this);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                // The exception text is shown in a long toast, and recyclerView keeps no adapter.
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        RelativeLayout relativeLayout = findViewById(R.id.layAds);
                // Only "ADMOB" loads a banner. It uses BannerAdLoader with bannerId when
                // bannerType is "1", and otherwise AdFallbackBannerLoader with fallbackBannerId. A
                // network name outside these cases leaves layAds empty.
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
                // Whitespace-only text, such as "  ", becomes filter(""). Other text is passed as
                // typed, spaces included.
                if (s.toString().trim().length() == 0) {
                    new SkinFilter(adapter).filter("");
                } else {
                    new SkinFilter(adapter).filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_search and turns its search item into a SearchView that is tied to this
        // activity's searchable configuration through getComponentName().
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The query hint comes from a string resource rather than the layout's EditText.
        searchView.setQueryHint(getString(R.string.search_skins));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                // Filtering already happens on every change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                // Same rule as the EditText: a blank or space-only query is sent as filter(""),
                // and anything else is sent unchanged.
                if (str.toString().trim().length() == 0) {
                    new SkinFilter(adapter).filter("");
                } else {
                    new SkinFilter(adapter).filter(str);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });

        // Returning true makes the inflated menu, with its search item, appear.
        return true;
    }
}

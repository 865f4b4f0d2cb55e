/*
 * Lists skins in a three-column grid, with a back button, a search box and a banner slot. With a
 * usable network, a queued AddonsRequest carries the load, and its SkinDownloadCallback is given
 * this activity and the progress dialog. Without one, skins are read from the "Skin" array of the
 * bundled skin_craft.json and the SkinAdapter is created here. AdConfig then decides which banner
 * loader fills layAds, and each change to the search text runs a fresh SkinFilter over the
 * adapter.
 */
package com.rennoro.aethermodmcpe.ui.old;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.ui.list.SkinAdapter;
import app.ui.list.SkinFilter;

import config.AdConfig;

import models.SkinItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.SkinDownloadCallback;
import callbacks.SkinResultHandler;

import ads.BannerAdLoader;
import ads.AdFallbackBannerLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

public class ListSkinsActivity extends BaseActivity {
    /**
     * A new empty list on each onCreate; only the offline branch here adds to it, one SkinItem per
     * array entry in order.
     */
    public ArrayList<SkinItem> items;
    /**
     * Set here only after a full offline parse; the search listener reads it per keystroke and
     * hands that value, null included, to SkinFilter.
     */
    public SkinAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Points to the most recently created screen. Each onCreate overwrites it, and onDestroy clears
     * it if it still points to the screen that goes.
     */
    public static ListSkinsActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_skins);

        instance = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Lets the grid skip re-measuring itself when the item count changes, since its size comes
        // from the layout rather than from content.
        recyclerView.setHasFixedSize(true);

        // Three columns per row; ten skins give rows of 3, 3, 3 and 1.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        /*-------------------------------------------
        *   ON CLICK IMG BACK
        *------------------------------------------*/
        ImageView imgBack= (ImageView) findViewById(R.id.imgback);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        items = new ArrayList<>();

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetWork = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and short-circuits to false, so the asset is
        // used instead.
        boolean isConnected = activeNetWork != null && activeNetWork.isConnected() && activeNetWork.isAvailable();
        if (isConnected){
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // Receives the activity and the shown dialog; the dialog is not dismissed anywhere in
            // onCreate.
            SkinDownloadCallback responseListener = new SkinDownloadCallback(this, progressDialog);

            // Request failures go to SkinResultHandler, the same error handler type the map list
            // uses.
            SkinResultHandler errorListener = new SkinResultHandler(this);

            AddonsRequest request = new AddonsRequest(responseListener, errorListener);
            RequestQueueHelper.getInstance(this).add(request);
        }else{
            String json = null;
            try {
                InputStream is = getAssets().open("skin_craft.json");
                // available() decides the buffer length and one read call fills it before the
                // bytes become a UTF-8 string.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                // After an IOException json remains null and is still passed to the JSONObject
                // constructor.
                e.printStackTrace();
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The same asset also holds the map list under "Maps"; only "Skin" is read here.
                JSONArray jsonArray = jsonObject.getJSONArray("Skin");

                // Needs id, name_skin, skin_url and view_skin per entry; unlike maps, no
                // description is read. A missing key or non-numeric id throws JSONException:
                // entries before it remain in items, no adapter is attached, and the message
                // appears as a long toast.
                for (int i = 0 ;i < jsonArray.length();i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    SkinItem model = new SkinItem();
                    // throws when an entry has no numeric id
                    object.getInt("id");
                    model.name = object.getString("name_skin");
                    model.skinUrl = object.getString("skin_url");
                    model.imageUrl = object.getString("view_skin");
                    items.add(model);
                }
                // Attached only when every entry parsed, so a single bad entry leaves the grid
                // without this adapter.
                adapter = new SkinAdapter(items,this);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
            }
        }

        /*-------------------------------------------
        *   ADS ON BANNER
        *------------------------------------------*/
        RelativeLayout layAds = (RelativeLayout) findViewById(R.id.layAds);
        // Exact string match on AdConfig.adNetwork selects a case; names outside the list reach
        // default and no banner is requested.
        switch (AdConfig.adNetwork) {
            case "ALIEN-M":
                if (AdConfig.adEnabled.equals("1")) {
                    /** YOU CAN ADD YOUR ADS ALIEN-M HERE*/
                } else {
                    /** YOU CAN ADD YOUR ADS ALIEN-M HERE*/
                }
                break;
            case "ADMOB":
                // For ADMOB, adEnabled "1" picks BannerAdLoader with admobBannerId, otherwise
                // AdFallbackBannerLoader with facebookBannerId; the five banner options are passed
                // unchanged either way.
                if (AdConfig.adEnabled.equals("1")) {
                    BannerAdLoader.load(this, layAds, AdConfig.admobBannerId
                            , AdConfig.bannerOption1, AdConfig.bannerOption2, AdConfig.bannerOption3, AdConfig.bannerOption4, AdConfig.bannerOption5);
                } else {
                    AdFallbackBannerLoader.load(this, layAds, AdConfig.facebookBannerId
                            , AdConfig.bannerOption1, AdConfig.bannerOption2, AdConfig.bannerOption3, AdConfig.bannerOption4, AdConfig.bannerOption5);
                }
                break;
            case "APPLOVIN-M":
                if (AdConfig.adEnabled.equals("1")) {
                    /** YOU CAN ADD YOUR ADS APPLOVIN HERE*/
                } else {
                    /** YOU CAN ADD YOUR ADS APPLOVIN HERE*/
                }
                break;
            case "FACEBOOK":
                if (AdConfig.adEnabled.equals("1")) {
                    /** YOU CAN ADD YOUR ADS FACEBOOK HERE*/
                } else {
                    /** YOU CAN ADD YOUR ADS FACEBOOK HERE*/
                }
                break;
            case "STARTAPP":
                if (AdConfig.adEnabled.equals("1")) {
                    /** YOU CAN ADD YOUR ADS STARTAPP HERE*/
                } else {
                    /** YOU CAN ADD YOUR ADS STARTAPP HERE*/
                }
                break;
            default:
                break;
        }

        /*-------------------------------------------
        *   SEARCH SKIN DATA
        *------------------------------------------*/
        EditText edtSearch = (EditText) findViewById(R.id.edt_search_text);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank or whitespace-only text, such as "  ", filters with "" exactly like an
                // empty box; non-blank text is passed as typed, surrounding spaces included.
                if (charSequence.toString().trim().length() == 0){
                    new SkinFilter(adapter).filter("");
                }else {
                    // The filter is built anew on each change around the adapter field's current
                    // value.
                    new SkinFilter(adapter).filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When an older screen is destroyed after a newer one has set instance, the comparison
        // fails and the newer reference survives.
        if (instance == this) {
            instance = null;
        }
    }
}

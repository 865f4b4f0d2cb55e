/*
 * Builds the old add-on list screen: it sets up the grid, then fills the shared items list either
 * through a Volley request, whose AddonDownloadCallback appends the results and closes a loading
 * dialog, or at once from the bundled JSON asset when there is no connection. It then shows a
 * banner chosen by AdConfig and hooks the search box to BehaviorFilter. The public items,
 * recyclerView and adapter fields are the state the callback writes into, so they must be set
 * before the request is queued.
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

import app.ui.list.BehaviorAdapter;
import app.ui.list.BehaviorFilter;

import config.AdConfig;

import models.AddonInfo;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.AddonDownloadCallback;
import callbacks.SkinResultHandler;

import ads.BannerAdLoader;
import ads.AdFallbackBannerLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

/**
 * Old-UI add-on list: a three-column grid of the "Addons" array, fetched from the data server when
 * online and read from the bundled skin_craft.json otherwise. A tap opens DetailBehaviorActivity.
 */
public class ListAddonsActivity extends BaseActivity {
    public ArrayList<AddonInfo> items;
    public RecyclerView recyclerView;
    public BehaviorAdapter adapter;
    /** The most recently created screen; DetailBehaviorActivity finishes it. */
    public static ListAddonsActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);

        // Overwritten by each new screen, so only the latest one is reachable through instance.
        instance = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        ImageView imgBack = (ImageView) findViewById(R.id.imgback);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        items = new ArrayList<>();

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetWork = connectivityManager.getActiveNetworkInfo();
        // All three must hold: a network that exists, is connected and is reported available;
        // otherwise the bundled file is used.
        boolean isConnected = activeNetWork != null && activeNetWork.isConnected() && activeNetWork.isAvailable();
        if (isConnected) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The dialog goes to the response listener, which dismisses it after filling the grid;
            // the error listener only gets the activity.
            AddonDownloadCallback responseListener = new AddonDownloadCallback(this, progressDialog);
            SkinResultHandler errorListener = new SkinResultHandler(this);

            AddonsRequest request = new AddonsRequest(responseListener, errorListener);
            // The answer arrives later, so onCreate returns with an empty grid and no adapter
            // until the callback runs.
            RequestQueueHelper.getInstance(this).add(request);
        } else {
            String json = null;
            try {
                InputStream is = getAssets().open("skin_craft.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failure on any entry skips the adapter setup, so the grid stays empty.
            try {
                // Same parsing as the network path, so both sources give the grid the same items
                // from an "Addons" array.
                items.addAll(AddonInfo.listFrom(new JSONObject(json)));
                adapter = new BehaviorAdapter(items, this);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        RelativeLayout layAds = (RelativeLayout) findViewById(R.id.layAds);
        // Only "ADMOB" loads a banner; the other networks leave layAds empty.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                // With adEnabled "1" BannerAdLoader gets admobBannerId, otherwise
                // AdFallbackBannerLoader gets facebookBannerId; both pass the same five banner
                // options.
                if (AdConfig.adEnabled.equals("1")) {
                    BannerAdLoader.load(this, layAds, AdConfig.admobBannerId
                            , AdConfig.bannerOption1, AdConfig.bannerOption2, AdConfig.bannerOption3, AdConfig.bannerOption4, AdConfig.bannerOption5);
                } else {
                    AdFallbackBannerLoader.load(this, layAds, AdConfig.facebookBannerId
                            , AdConfig.bannerOption1, AdConfig.bannerOption2, AdConfig.bannerOption3, AdConfig.bannerOption4, AdConfig.bannerOption5);
                }
                break;
            default:
                break;
        }

        EditText edtSearch = (EditText) findViewById(R.id.edt_search_text);
        // Reads the adapter field on every change, so filtering applies to whichever adapter the
        // callback or offline path last set.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input is sent as "", so it shows every add-on.
                if (charSequence.toString().trim().length() == 0) {
                    new BehaviorFilter(adapter).filter("");
                } else {
                    new BehaviorFilter(adapter).filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}

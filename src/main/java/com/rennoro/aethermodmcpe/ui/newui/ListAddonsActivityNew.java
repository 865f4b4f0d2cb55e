/*
 * Lists addons in a three-column grid and filters them by search text. When a network connection
 * is reported, it shows a progress dialog and queues an AddonsRequest whose callbacks receive this
 * activity. Offline, it parses a bundled JSON asset into AddonInfo objects and builds the adapter
 * itself. Both the search EditText and the toolbar SearchView filter through a new AddonFilter
 * over the shared addonAdapter field. A banner is then loaded according to AdConfig, with the same
 * logic as the skin detail screen.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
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

import config.AdConfig;

import adapters.AddonFilter;
import adapters.FilterableAddonAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.AddonInfo;

import tasks.AddonsErrorCallback;
import tasks.AddonsLoadCallback;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

import network.AddonsRequest;
import network.RequestQueueHelper;

public class ListAddonsActivityNew extends AppCompatActivity {

public RecyclerView recyclerView;
/**
 * Filled only by the offline branch of onCreate, in the same order as the JSON array.
 */
public ArrayList<AddonInfo> addons;
/**
 * Set directly only after a successful offline parse; until some path sets it, the filters receive
 * null.
 */
public FilterableAddonAdapter addonAdapter;



@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_list_addons_new);
	Toolbar toolbar = findViewById(R.id.toolbar);
	setSupportActionBar(toolbar);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setHomeButtonEnabled(true);
	toolbar.setNavigationIcon(getResources().getDrawable(
			R.drawable.ic_baseline_arrow_back_24_black));
	toolbar.setNavigationOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	});
	setTitle(getString(R.string.list_addons));
	this.recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
	// Tells RecyclerView that adapter changes do not change its own size, so it can skip relayout
	// of the list itself.
	this.recyclerView.setHasFixedSize(true);
	GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
	this.recyclerView.setLayoutManager(gridLayoutManager); 
	ImageView imgback = findViewById(R.id.imgback);
	imgback.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			 	finish();
			 }
		});
	this.addons = new ArrayList<AddonInfo>();
	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
	// Counts as online only when an active network exists and reports both connected and
	// available.
	final boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
	if (isConnected) {
		final ProgressDialog progDialog = new ProgressDialog(ListAddonsActivityNew.this);
		progDialog.setMessage(getString(R.string.loading_download));
		progDialog.show();
		AddonsLoadCallback itemAddonsLoadCallback = new AddonsLoadCallback(this, progDialog);
		AddonsErrorCallback itemsErrorCallback = new AddonsErrorCallback(this);
		AddonsRequest addonsRequest = new AddonsRequest(itemAddonsLoadCallback, itemsErrorCallback);
		// The request is added to the shared queue from RequestQueueHelper and onCreate continues
		// without waiting for a reply.
		RequestQueueHelper.getInstance(this).add(addonsRequest);
	} else {
		// Offline: read the bundled list from assets
		try {
			String json = null;
			try {
				// Reads the whole asset in one call, into a buffer sized by available(), and
				// decodes it as UTF-8.
				InputStream is = getAssets().open("skin_craft.json");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				json = new String(buffer, "UTF-8");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			JSONObject object = new JSONObject(json);
			// Expects a top-level object with an "Addons" array. getInt and getString throw if a
			// key is missing, which ends the loop. The catch then shows the exception text, and
			// the adapter is not set.
			JSONArray jsonArray = object.getJSONArray("Addons");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				AddonInfo addon = new AddonInfo();
				// The id is read but not stored
				obj.getInt("id");
				addon.title = obj.getString("name_add");
				addon.zipUrl = obj.getString("add_url");
				addon.mcpackUrl = obj.getString("addB_url");
				addon.secondMcpackUrl = obj.getString("addR_url");
				addon.imageUrl = obj.getString("view_add");
				addon.descriptionUrl = obj.getString("des_add");
				this.addons.add(addon);
			}
			// The adapter is built once, after every entry has been parsed.
			this.addonAdapter = new FilterableAddonAdapter(this.addons, this);
			this.recyclerView.setAdapter(this.addonAdapter);
		} catch (JSONException ex) {
			Toast.makeText(ListAddonsActivityNew.this, ex.toString(), Toast.LENGTH_LONG).show();
		}
	}
	RelativeLayout layAds;
	layAds = (RelativeLayout) findViewById(R.id.layAds);

	// Only "ADMOB" loads a banner: the primary ID when adSwitch is "1", otherwise the backup
	// loader with the backup ID.
	switch (AdConfig.adNetwork) {
		case "ALIEN-M":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "ADMOB":
			if (AdConfig.adSwitch.equals("1")) {
				BannerAdLoader.loadBanner(this, layAds, AdConfig.primaryBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3 , AdConfig.bannerExtra4 , AdConfig.bannerExtra5);
			} else {
				AdFallbackBannerLoader.loadBanner(this, layAds, AdConfig.backupBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3 ,AdConfig.bannerExtra4 , AdConfig.bannerExtra5);
			}
			break;
		case "FACEBOOK":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "APPLOVIN-M":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "STARTAPP":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
	}
	EditText edt_search_text = (EditText) findViewById(R.id.edt_search_text);
		edt_search_text.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Text of only whitespace counts as empty, so typing "   " filters with ""
					// just like clearing the field. A new AddonFilter is made on each change.
					if (s.toString().trim().length() == 0) {
						new AddonFilter(addonAdapter).filter("");
					} else {
						new AddonFilter(addonAdapter).filter(s);
					}
				}

				public void afterTextChanged(Editable s) {
				}
			});
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.menu_search, menu);

	SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
	SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
	// Uses the searchable configuration declared for this activity's component.
	searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
	searchView.setQueryHint(getString(R.string.search_addons));
	searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextChange(String s) {
			// Same rule as the EditText: blank input filters with "", and any other input filters
			// with the text as typed, spaces included.
			if (s.toString().trim().length() == 0) {
				new AddonFilter(addonAdapter).filter("");
			} else {
				new AddonFilter(addonAdapter).filter(s);
			}
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			// Returning false lets SearchView handle submit its default way; filtering already
			// happens on each change.
			return false;
		}
	});
 // Returning true shows the inflated menu.
 return true;
}


}

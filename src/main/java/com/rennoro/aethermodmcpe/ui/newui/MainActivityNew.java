/*
 * Home screen that hosts one of three fragments in frameFragment and switches between them with
 * three cards. onCreate asks for storage write permission if it is missing and shows HomeFragment
 * first. It then starts the configured ad network and loads ads into layAds according to AdConfig.
 * Each card click commits a new fragment replacement and recolours the cards, so that only the
 * tapped card uses the cardview colour. OPENCOIN opens the reward screen.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rennoro.aethermodmcpe.R;
import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

import fragments.HomeFragment;
import fragments.AddonsFragment;
import fragments.MapsFragment;

import ads.AdInitializer;
import ads.AdInitListener;
import ads.AdManager;
import ads.AdPopupLoader;
import ads.BannerAdLoader;
import ads.AdFallbackBannerLoader;

import config.AdConfig;

public class MainActivityNew extends BaseActivity{

    /**
     * The three selector cards. Each click handler recolours all three, so exactly one shows as
     * selected.
     */
    public CardView addonsCard, mapsCard, skinsCard;
    /**
     * Holds the most recent transaction. Each switch creates a new one instead of reusing the old
     * one, because a FragmentTransaction cannot be committed twice.
     */
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;

    /**
     * The public void method with a View parameter matches the form that a layout's
     * android:onClick attribute calls.
     */
    public void OPENCOIN(View view) {
        startActivity(new Intent(this, RewardActivityNew.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);

        // The permission is requested with request code 112 only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        } else {
            AdConfig.permissionFlag.equals("2");
        }

        // HomeFragment is shown at start, matching the skins card as the default selection.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameFragment, new HomeFragment());
        fragmentTransaction.commit();

        // AdInitializer runs for every network value. The ADMOB check below also initializes the
        // MobileAds SDK with an AdInitListener.
        AdInitializer.init(this, AdConfig.adNetwork);

        if (AdConfig.adNetwork.equals("ADMOB")) {
            AdInitListener adInitListener = new AdInitListener();
            MobileAds.initialize(this, adInitListener);
        }

        RelativeLayout relativeLayout = findViewById(R.id.layAds);
        // For "ADMOB", a banner is chosen by bannerType: "1" uses BannerAdLoader with bannerId,
        // and anything else uses AdFallbackBannerLoader with fallbackBannerId. AdManager and
        // AdPopupLoader are then loaded with their own ids. Unlisted network names load nothing
        // here.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.bannerType.equals("1")) {
                    BannerAdLoader.load(this, relativeLayout, AdConfig.bannerId, AdConfig.adExtra1, AdConfig.adExtra2, AdConfig.adExtra3, AdConfig.adExtra4, AdConfig.adExtra5);
                } else {
                    AdFallbackBannerLoader.load(this, relativeLayout, AdConfig.fallbackBannerId, AdConfig.adExtra1, AdConfig.adExtra2, AdConfig.adExtra3, AdConfig.adExtra4, AdConfig.adExtra5);
                }
                AdManager.load(this, AdConfig.managerAdId, AdConfig.adExtra1, AdConfig.adExtra2, AdConfig.adExtra3, AdConfig.adExtra4, AdConfig.adExtra5);
                AdPopupLoader.load(this, AdConfig.popupAdId);
                break;
            case "STARTAPP":
                // no ads are loaded for the other networks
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

        // cdSkins opens HomeFragment, cdAddons AddonsFragment and cdMaps MapsFragment.
        addonsCard = findViewById(R.id.cdAddons);
        mapsCard = findViewById(R.id.cdMaps);
        skinsCard = findViewById(R.id.cdSkins);

        skinsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh transaction is begun on each click and stored back into the shared
                // field.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new HomeFragment());
                fragmentTransaction.commit();

                // The tapped card gets the cardview colour and the other two are reset to white,
                // so the last tap decides the highlight.
                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        addonsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new AddonsFragment());
                fragmentTransaction.commit();

                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        mapsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps card: swaps in MapsFragment and highlights only mapsCard.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new MapsFragment());
                fragmentTransaction.commit();

                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
            }
        });



    }





}

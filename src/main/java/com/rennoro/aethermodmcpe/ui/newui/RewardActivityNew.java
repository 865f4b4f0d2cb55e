/*
 * Shows the stored coin balance and starts a rewarded ad on button press; refreshCoins moves a
 * pending reward into AdConfig.coins and the preferences.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.rennoro.aethermodmcpe.R;

import ads.RewardHelper;
import base.BaseActivity;
import config.AdConfig;

/**
 * Rewards screen of the new UI: shows the coin balance; each rewarded video watched adds 100
 * coins, saved under "Settings"/"id".
 */
public class RewardActivityNew extends BaseActivity {
    public TextView coinsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_new);
        coinsText = findViewById(R.id.txtCoins);
        findViewById(R.id.btnWatch).setOnClickListener(view -> {
            RewardHelper.loadReward(this, AdConfig.rewardType, AdConfig.admobAppId, AdConfig.admobBannerId);
            // Runs right after the ad load starts; a reward flagged later is picked up by the next
            // refreshCoins, such as onResume's.
            refreshCoins();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCoins();
    }

    /**
     * Consumes a pending reward once (100 coins, saved), then shows the stored balance.
     */
    public void refreshCoins() {
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        if (RewardHelper.rewarded) {
            RewardHelper.rewarded = false;
            AdConfig.coins += 100;
            prefs.edit().putInt("id", AdConfig.coins).apply();
        }
        // apply updates the in-memory preferences at once, so 250 plus a reward reads back 350.
        AdConfig.coins = prefs.getInt("id", AdConfig.coins);
        // The "" + prefix makes a String; setText with a bare int would look up a resource id.
        coinsText.setText("" + AdConfig.coins);
    }
}

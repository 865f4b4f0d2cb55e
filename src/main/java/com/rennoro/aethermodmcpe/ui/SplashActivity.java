/*
 * Splash screen that gates startup on network access. When online, onCreate queues an
 * AddonsRequest and hands the outcome to SplashSuccessListener or SplashErrorListener, both given
 * this activity. When offline, it shows a dialog whose Close and Reload buttons go to
 * CloseClickListener and ReloadClickListener. scheduleMainStart is public and not called within
 * this class. It waits two seconds, sets coinMode, opens MainActivityOld and finishes the splash.
 */
package com.rennoro.aethermodmcpe.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.ui.old.MainActivityOld;

import config.AdConfig;

import base.BaseActivity;

import listeners.CloseClickListener;
import listeners.ReloadClickListener;
import listeners.SplashErrorListener;
import listeners.SplashSuccessListener;

import network.AddonsRequest;
import network.RequestQueueHelper;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public final void scheduleMainStart() {
        // 2000 ms total with 1000 ms ticks. onTick does nothing, so the only effect is onFinish,
        // which runs once about two seconds after start().
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if(AdConfig.coinMode.equals("1")) {
                    AdConfig.coinMode = "1";
                } else {
                    AdConfig.coinMode = "1";
                }
                // At this point coinMode is always "1", whichever branch ran.
                Intent intent = new Intent(getBaseContext(), MainActivityOld.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivityOld
                // does not return here.
                finish();
            }
        }.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        boolean isConnected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Same rule as the list screen: a missing active network, or one that is not both
        // connected and available, counts as offline.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            // called if connection is established
            isConnected = true;
        } else {
            // called if connection is not established
            isConnected = false;
        }
        if(isConnected){
            final SplashSuccessListener successListener = new SplashSuccessListener(this);

            final SplashErrorListener errorListener = new SplashErrorListener(this);

            AddonsRequest request = new AddonsRequest(successListener,errorListener);

            // onCreate returns without waiting. What happens once the response or error arrives is
            // left to the two listeners.
            RequestQueueHelper.getInstance(this).add(request);
        }
        else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // cancelable, icon, title and message of the dialog
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setIcon(R.drawable.ic_baseline_network_check_24);
            alertDialogBuilder.setTitle("Bad Connection");
            alertDialogBuilder.setMessage("No internet access, please activate the internet to use the app!");
            // Close is the positive button and Reload the negative one, each handled by a listener
            // that receives this activity. Because the dialog is cancelable, Back or an outside
            // tap closes it without running either listener. The splash then stays open with no
            // request queued.
            alertDialogBuilder.setPositiveButton("Close", new CloseClickListener(this));
            alertDialogBuilder.setNegativeButton("Reload", new ReloadClickListener(this));
            alertDialogBuilder.create().show();
        }
    }
}

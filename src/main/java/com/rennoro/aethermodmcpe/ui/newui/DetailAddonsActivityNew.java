/*
 * Detail screen for one addon. Its name, page, zip and mcpack URLs, coin count and coinMode all
 * come from static AdConfig fields, not from the intent. onCreate sets up the toolbar, restores
 * position, creates the storage folders, loads the banner and the page, and wires the download and
 * install buttons. Those buttons go through the three static helpers. Each helper shows a
 * non-cancelable ProgressDialog and starts a background Thread running a task that receives the
 * activity, the URL, the file name and that dialog. No handler here ever changes AdConfig.coins.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rennoro.aethermodmcpe.R;

import config.AdConfig;

import base.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import tasks.McpackCopyTask;
import tasks.McpackDownloadTask;
import tasks.ZipDownloadTask;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

/**
 * Detail screen for the addon named in AdConfig. It shows the addon's page in a WebView and offers
 * a zip download and an mcpack install, both gated by coins when coinMode is "1".
 */
public class DetailAddonsActivityNew extends BaseActivity {
    /**
     * On Android 11 (API 30, VERSION_CODES.R) and later, all three folders are the public
     * Downloads directory. Earlier versions use games/com.mojang/behavior_packs,
     * games/com.mojang/resource_packs and a folder named after app_name at the root of external
     * storage.
     */
    public File behaviorPacksFolder;
    public File resourcePacksFolder;
    public File appFolder;
    /**
     * Default for position until onCreate picks one of its three sources.
     */
    public static final int initialState = 0;
    public WebView webView;
    public int position = initialState;

    /**
     * The dialog is made non-cancelable before the thread starts, so Back cannot dismiss it while
     * ZipDownloadTask runs. The task holds the dialog, so any dismissal happens there. Callers
     * pass a leading slash in fileName, for example "/Aether.zip" for addonName "Aether".
     */
    public static void downloadAddon(DetailAddonsActivityNew activity, String url, String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        progressDialog.setCancelable(false);
        new Thread(
                new ZipDownloadTask(
                        activity,
                        url,
                        fileName,
                        progressDialog
                )
        ).start();
    }

    /**
     * Same pattern as downloadAddon, but runs McpackDownloadTask. The install button passes
     * AdConfig.mcpackUrl and a ".mcpack" name.
     */
    public static void importMcpack(DetailAddonsActivityNew activity, String url, String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        progressDialog.setCancelable(false);
        new Thread(
                new McpackDownloadTask(
                        activity,
                        url,
                        fileName,
                        progressDialog
                )
        ).start();
    }

    /**
     * Same pattern again with McpackCopyTask. The install button calls it right after
     * importMcpack, so two dialogs and two threads run at the same time with no ordering between
     * them.
     */
    public static void importMcpackCopy(DetailAddonsActivityNew activity, String url, String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        progressDialog.setCancelable(false);
        new Thread(
                new McpackCopyTask(
                        activity,
                        url,
                        fileName,
                        progressDialog
                )
        ).start();
    }

    public void keluar(View view) {
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "position" key that onCreate reads back from the saved state.
        outState.putInt("position", position);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map_new);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        // Safe to dereference, because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title comes from AdConfig.addonName, so it shows whatever addon was last stored
        // there.
        setTitle(AdConfig.addonName);

        Bundle extras = getIntent().getExtras();
        // Intent extras win whenever they exist, even after a recreation with a saved state,
        // because getIntent still returns the launch intent. Extras without a "position" key give
        // 0 from getInt. The fallback 1 is used only when there are neither extras nor a saved
        // state.
        if(extras != null) {
            position = extras.getInt("position");
        }
        else if(savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        else {
            position = 1;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            behaviorPacksFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        } else {
            behaviorPacksFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/behavior_packs/");
        }
        // Each folder is created along with any missing parents when it doesn't exist yet. On API
        // 30+ all three checks hit the same Downloads directory.
        if (!behaviorPacksFolder.exists()) {
            behaviorPacksFolder.mkdirs();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resourcePacksFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        } else {
        resourcePacksFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/resource_packs/");
        }
        if (!resourcePacksFolder.exists()) {
            resourcePacksFolder.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        final RelativeLayout layAds = findViewById(R.id.layAds);

        // Same banner choice as the list screen: only "ADMOB" loads a banner, either the AdMob one
        // or the fallback one depending on adsEnabled.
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

        Button btn_download = findViewById(R.id.tb_download);
        btn_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With coinMode "1", a download needs at least 150 coins; this handler never
                // changes the coin count. With fewer coins, the dialog button opens
                // RewardActivityNew and finishes this screen. With coinMode not "1", the
                // download runs with no coin check.
                if(AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 150) {
                        // The name is built from AdConfig.addonName. For example, "Aether" gives
                        // "/Aether.zip", downloaded from AdConfig.zipUrl.
                        downloadAddon(DetailAddonsActivityNew.this, AdConfig.zipUrl, "/" + AdConfig.addonName + ".zip");
                    } else {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailAddonsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.no_coins));
                        messageDialog.setContentText(getString(R.string.no_coins_description));
                        messageDialog.setConfirmText(getString(R.string.watch_ads));
                        messageDialog.setConfirmClickListener((dialog) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(DetailAddonsActivityNew.this, RewardActivityNew.class);
                            startActivity(intent);
                            finish();
                        });
                        messageDialog.show();
                    }
                } else {
                    downloadAddon(DetailAddonsActivityNew.this, AdConfig.zipUrl, "/" + AdConfig.addonName + ".zip");  
                }
            }
        });

        Button btn_install = findViewById(R.id.tb_install);
        btn_install.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The coin check (at least 150, left unchanged) comes before the API check. On API
                // 30+, even a user with enough coins only gets the failed_install dialog. With
                // coinMode not "1", the same API split applies with no coin check.
                if(AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 150) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // On API 30+ no install is attempted. The dialog's only button just
                            // dismisses it and leaves this screen open.
                            SweetAlertDialog messageDialog = new SweetAlertDialog(DetailAddonsActivityNew.this);
                            messageDialog.setTitleText(getString(R.string.failed_install));
                            messageDialog.setContentText(getString(R.string.failed_install_description));
                            messageDialog.setConfirmText(getString(R.string.close));
                            messageDialog.setConfirmClickListener((dialog) -> {
                                dialog.dismiss();
                            });
                            messageDialog.show();
                        } else {
                            // Below API 30 both tasks start. The first fetches AdConfig.mcpackUrl;
                            // the second is given AdConfig.zipUrl and its own file name.
                            importMcpack(DetailAddonsActivityNew.this, AdConfig.mcpackUrl, "/" + AdConfig.addonName + ".mcpack");
                            importMcpackCopy(DetailAddonsActivityNew.this, AdConfig.zipUrl, "/" + AdConfig.addonName + "..mcpack");
                        }
                    } else {
                        // Same no-coins dialog as the download button: confirming opens
                        // RewardActivityNew and finishes this screen.
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailAddonsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.no_coins));
                        messageDialog.setContentText(getString(R.string.no_coins_description));
                        messageDialog.setConfirmText(getString(R.string.watch_ads));
                        messageDialog.setConfirmClickListener((dialog) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(DetailAddonsActivityNew.this, RewardActivityNew.class);
                            startActivity(intent);
                            finish();
                        });
                        messageDialog.show();
                    }
                } else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailAddonsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.failed_install));
                        messageDialog.setContentText(getString(R.string.failed_install_description));
                        messageDialog.setConfirmText(getString(R.string.close));
                        messageDialog.setConfirmClickListener((dialog) -> {
                            dialog.dismiss();
                        });
                        messageDialog.show();
                    } else {
                        importMcpack(DetailAddonsActivityNew.this, AdConfig.mcpackUrl, "/" + AdConfig.addonName + ".mcpack");
                        importMcpackCopy(DetailAddonsActivityNew.this, AdConfig.zipUrl, "/" + AdConfig.addonName + "..mcpack");
                    }
                }
            }
        });

        TextView tv_judul = findViewById(R.id.txt_judul);
        tv_judul.setText(AdConfig.addonName);

        webView = (WebView) findViewById(R.id.webview);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The page shown is AdConfig.pageUrl, not a value passed in the intent.
        webView.loadUrl(AdConfig.pageUrl);
    }
}

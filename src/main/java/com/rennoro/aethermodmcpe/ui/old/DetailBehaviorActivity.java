/*
 * Shows one behavior add-on from BehaviorAdapter.shownItems, picked by an index from the launching
 * intent or the saved state, with its title, a WebView description page and a banner ad. While
 * creating the screen it also makes sure three storage folders exist. The download and install
 * buttons check AdConfig.coinMode and AdConfig.coins first. They then pass the work to static
 * helpers, each of which shows a ProgressDialog and runs a task on a new thread. On Android 11 and
 * later, the install path is replaced by an offer to download the zip instead.
 */
package com.rennoro.aethermodmcpe.ui.old;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import config.AdConfig;

import app.ui.list.BehaviorAdapter;

import com.rennoro.aethermodmcpe.R;

import base.BaseActivity;

import java.io.File;

import tasks.McpackCopyTask;
import tasks.McpackDownloadTask;
import tasks.ZipDownloadTask;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

public class DetailBehaviorActivity extends BaseActivity {
    public static final int FIRST_POSITION = 0;
    /**
     * Starting value only; onCreate always overwrites position before anything reads it.
     */
    public int position = DetailBehaviorActivity.FIRST_POSITION;
    public WebView webView;

   /**
    * Target folder for behavior packs; on Android 11 and later it is the same Documents/<app name>
    * folder as resourcePacksDir and appFolder.
    */
   public File  behaviorPacksDir;
    public File appFolder;
    public File resourcePacksDir;

    /**
     * Shows a "Loading..." ProgressDialog and starts ZipDownloadTask on a new thread, then returns
     * at once; the dialog is passed to the task. Callers supply the leading slash, so a title
     * "Dragons" gives "/Dragons.zip".
     */
    public static void downloadZip(final DetailBehaviorActivity activity, final String url, final String fileName) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        final Thread thread = new Thread(new ZipDownloadTask(activity, url, fileName, progressDialog));
        thread.start();
    }

    /**
     * Same pattern as downloadZip but with McpackDownloadTask, used for the primary .mcpack URL.
     */
    public static void downloadMcpack(final DetailBehaviorActivity activity, final String url, final String fileName) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Thread thread = new Thread(new McpackDownloadTask(activity, url, fileName, progressDialog));
        thread.start();
    }

    /**
     * Same pattern with McpackCopyTask; the install path calls it right after downloadMcpack, so
     * two tasks and two progress dialogs run at the same time.
     */
    public static void downloadMcpackAlt(final DetailBehaviorActivity activity, final String url, final String fileName) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Thread thread = new Thread(new McpackCopyTask(activity, url, fileName, progressDialog));
        thread.start();
    }

    /**
     * Ignores the View and finishes this screen; the parameter matches the shape of a View click
     * callback.
     */
    public void keluar(View view) {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_skin_add_map);

        // Intent extras take priority over saved state, so after recreation the index still comes
        // from the launching intent if it carried extras. Extras without a "position" key give 0
        // from getInt, and with neither source the index falls back to 1, not FIRST_POSITION.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // From API 30 (R) on, all three folders resolve to the same Documents/<app name> path.
        // Below that, behavior and resource packs go to the game's games/com.mojang folders and
        // appFolder goes to <storage>/<app name>.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            behaviorPacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + "/" + getString(R.string.app_name));
        } else {
            behaviorPacksDir = new File(Environment.getExternalStorageDirectory()
                    + "/games/com.mojang/behavior_packs/");
        }
        // Created only when absent; mkdirs also builds any missing parent folders.
        if (!behaviorPacksDir .exists()) {
            behaviorPacksDir .mkdirs();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resourcePacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + "/" + getString(R.string.app_name));
        } else {
            resourcePacksDir = new File(Environment.getExternalStorageDirectory()
                    + "/games/com.mojang/resource_packs/");
        }
        if (!resourcePacksDir.exists()) {
            resourcePacksDir.mkdirs();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + "/" + getString(R.string.app_name));
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory()
                    + "/" + getString(R.string.app_name));
        }
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        // Only the AdMob network shows a banner on this screen.
        RelativeLayout layAds = findViewById(R.id.layAds);
        // A switch on a String compares with equals, so the network name must match a case label
        // exactly; for example, "admob" matches nothing and no banner is loaded.
        switch (AdConfig.selectedAdNetwork) {
            case "STARTAPP":
                if (AdConfig.adSwitch.equals("1")) {
                } else {
                }
                break;
            case "ALIEN-M":
                if (AdConfig.adSwitch.equals("1")) {
                } else {
                }
                break;
            case "FACEBOOK":
                if (AdConfig.adSwitch.equals("1")) {
                }else {
                }
                break;
            case "APPLOVIN-M":
                if (AdConfig.adSwitch.equals("1")) {
                } else {
                }
                break;
            case "ADMOB":
                // An adSwitch of "1" loads the main bannerId; any other value loads backupBannerId
                // through the fallback loader with the same five options.
                if (AdConfig.adSwitch.equals("1")) {
                    BannerAdLoader.load(this, layAds, AdConfig.bannerId,
                            AdConfig.bannerOption1, AdConfig.bannerOption2,
                            AdConfig.bannerOption3, AdConfig.bannerOption4,
                            AdConfig.bannerOption5);
                } else {
                    AdFallbackBannerLoader.load(this, layAds, AdConfig.backupBannerId,
                            AdConfig.bannerOption1, AdConfig.bannerOption2,
                            AdConfig.bannerOption3, AdConfig.bannerOption4,
                            AdConfig.bannerOption5);
                }
                break;
        }

        // Download always fetches the zip URL, whatever the Android version.
        Button downloadButton = findViewById(R.id.tb_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In coin mode at least 150 coins are needed to download.
                if (AdConfig.coinMode.equals("1")){
                    // This only reads AdConfig.coins; the download task charges the 150 coins once
                    // the file is saved.
                    if (AdConfig.coins >= 150 ) {
                        // position must be a valid index into shownItems, or get throws
                        // IndexOutOfBoundsException.
                        downloadZip(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).zipUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".zip");
                    }else{
                        // Below the 150-coin threshold (for example, at 149 coins) nothing is
                        // downloaded and this dialog is shown instead.
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        alertDialogBuilder.setTitle("No coins");
                        String message = getString(R.string.enough_coins);
                        alertDialogBuilder.setMessage(message);
                        // Get Coins finishes both the stored ListAddonsActivity instance and this
                        // screen, so the user lands on whatever screen lies beneath both.
                        alertDialogBuilder.setPositiveButton("Get Coins", (dialog, which) -> {
                            ListAddonsActivity.instance.finish();
                            DetailBehaviorActivity.this.finish();
                        });
                        // No only closes the dialog and leaves the user on this screen.
                        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                        alertDialogBuilder.create().show();
                    }
                }else{
                    downloadZip(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).zipUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".zip");
                }
            }
        });

        Button installButton = findViewById(R.id.tb_install);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coin check runs before the Android version check, so on Android 11 and later
                // a user with fewer than 150 coins sees the no-coins dialog, not the
                // install-failed one.
                if (AdConfig.coinMode.equals("1")){
                    if (AdConfig.coins >= 150) {
                        // On Android 11 and later the game folder is not written to; the dialog's
                        // Download button falls back to the same zip download that the download
                        // button uses.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setIcon(R.drawable.ic_baseline_add_alert_24);
                            alertDialogBuilder.setTitle("Failed Install");
                            String message = "Cant Install Addons to folder MCPE for Android 11 or higher, please select Download";
                            alertDialogBuilder.setMessage(message);
                            alertDialogBuilder.setPositiveButton("Download", (dialog, which) -> downloadZip(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).zipUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".zip"));
                            alertDialogBuilder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());
                            alertDialogBuilder.create().show();
                        } else {
                            // Below Android 11 both pack URLs are fetched in parallel, each on its
                            // own thread with its own progress dialog, so the order in which they
                            // finish is not fixed.
                            downloadMcpack(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).mcpackUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".mcpack");
                            downloadMcpackAlt(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).secondMcpackUrl, "/" + BehaviorAdapter.shownItems.get(position).title + "..mcpack");                        }
                    }else{
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        alertDialogBuilder.setTitle("No coins");
                        String message = getString(R.string.enough_coins);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton("Get Coins", (dialog, which) -> {
                            ListAddonsActivity.instance.finish();
                            DetailBehaviorActivity.this.finish();
                        });
                        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                        alertDialogBuilder.create().show();
                    }
                }else{
                    // Without coin mode the same version split applies, just with no coin check.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_add_alert_24);
                        alertDialogBuilder.setTitle("Failed Install");
                        String message = "Cant Install Addons to folder MCPE for Android 11 or higher, please select Download";
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton("Download", (dialog, which) -> downloadZip(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).zipUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".zip"));
                        alertDialogBuilder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());
                        alertDialogBuilder.create().show();
                    } else {
                        downloadMcpack(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).mcpackUrl, "/" + BehaviorAdapter.shownItems.get(position).title + ".mcpack");
                        downloadMcpackAlt(DetailBehaviorActivity.this, BehaviorAdapter.shownItems.get(position).secondMcpackUrl, "/" + BehaviorAdapter.shownItems.get(position).title + "..mcpack");
                    }
                }
            }
        });

        // The title and description page come from the same shownItems entry that the downloads
        // use.
        TextView judul = findViewById(R.id.txt_judul);
        judul.setText(BehaviorAdapter.shownItems.get(position).title);
        webView = findViewById(R.id.webview);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(BehaviorAdapter.shownItems.get(position).descriptionUrl);

    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the index so a recreation can restore it, though onCreate only reads it when the
        // intent has no extras.
        savedInstanceState.putInt("position", position);
    }

}

/*
 * Shows a map page in a WebView and offers two buttons that fetch the same URL, AdConfig.mapUrl.
 * Download saves the zip into a download folder. Install saves it to a fixed zip path and then
 * unpacks it into a Minecraft worlds folder. Each action runs on an AsyncTask that shares the
 * activity's single progressDialog field, and each task's onPostExecute swaps in a fresh task so
 * the button can run again. In coin mode both actions need at least 200 coins, charge 200 only
 * after success and store the balance in SharedPreferences. On API level R (30) and later, Install
 * shows only a failure dialog.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rennoro.aethermodmcpe.R;

import config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

import archive.ZipExtractor;

import listener.InstallCloseListener;
import listener.OpenAppListener;

public class DetailMapsActivityNew extends AppCompatActivity {

    /**
     * A missing "position" extra also yields 0 through Bundle.getInt, while the path with no
     * extras and no saved state uses DEFAULT_VALUE + 1, which is 1.
     */
    public static final int DEFAULT_VALUE = 0;

    private static final String SELECT_POSITION = "position";
    /**
     * Read in onCreate and written back in onSaveInstanceState under the key "position", so it
     * survives recreation of the activity.
     */
    public int position = DEFAULT_VALUE;

    /**
     * Each field holds one task that has not run yet, because an AsyncTask can execute only once.
     */
    public DownloadMapTask downloadTask;
    public InstallMapTask installTask;
    /**
     * DownloadMapTask, InstallMapTask and startUnzip each put a new dialog here, and every dismiss
     * call acts on whichever dialog the field holds at that moment.
     */
    public ProgressDialog progressDialog;
    /**
     * Chosen in onCreate by API level. DownloadMapTask writes its zip into downloadDir.
     */
    public File worldsDir;
    public File downloadDir;
    public WebView webView;
    /**
     * zipPath is where InstallMapTask writes and where UnzipMapTask reads. worldsPath is where the
     * archive is unpacked. Both tasks receive downloadUrl as their only parameter.
     */
    public String zipPath, worldsPath, downloadUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map_new);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(AdConfig.appName);

        // Lookup order is intent extras first, then saved state, then the fixed value 1.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            position = extras.getInt(SELECT_POSITION);
        } else {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt(SELECT_POSITION);
            } else {
                position = DEFAULT_VALUE + 1;
            }
        }

        // From API level R onward, both folders point to the public Downloads directory. Below it,
        // worlds go under games/com.mojang/minecraftWorlds and downloads go into a folder named
        // after the app_name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.worldsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
            this.downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        } else {
            this.worldsDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
            this.downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
        }


        if (!this.worldsDir.exists()) {
            this.worldsDir.mkdirs();
        }

        // Created up front because FileOutputStream in DownloadMapTask does not create missing
        // parent folders.
        if (!this.downloadDir.exists()) {
            this.downloadDir.mkdirs();
        }
        RelativeLayout layAds = findViewById(R.id.layAds);
        // only the AdMob network loads a banner on this screen
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                // When ads are enabled, the banner uses the AdMob id. Otherwise the fallback
                // loader fills the same layout with the fallback id.
                if (AdConfig.adsEnabled.equals("1")) {
                    BannerAdLoader.loadBanner(this, layAds, AdConfig.admobBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3, AdConfig.bannerExtra4, AdConfig.bannerExtra5);
                } else {
                    AdFallbackBannerLoader.loadBanner(this, layAds, AdConfig.fallbackBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3, AdConfig.bannerExtra4, AdConfig.bannerExtra5);
                }

                break;
            case "FACEBOOK":
                if (AdConfig.adsEnabled.equals("1")) {
                }
                break;
            case "STARTAPP":
                if (AdConfig.adsEnabled.equals("1")) {
                }
                break;
            case "APPLOVIN-M":
                if (AdConfig.adsEnabled.equals("1")) {
                }
                break;
            case "ALIEN-M":
                if (AdConfig.adsEnabled.equals("1")) {
                }
                break;
        }

        Button download = findViewById(R.id.tb_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With coin mode off, the download runs with no balance check and no charge.
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 200) {
                        // Each AsyncTask instance can execute only once: onCreate makes the first
                        // one and each run's onPostExecute makes the next. downloadTask is assigned
                        // later in onCreate, but clicks arrive only after onCreate returns.
                        downloadTask.execute(downloadUrl);
                    } else {
                        // Shown when the balance is under 200. Confirming opens RewardActivityNew
                        // and finishes this screen, so the reward screen replaces it.
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailMapsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.no_coins));
                        messageDialog.setContentText(getString(R.string.no_coins_description));
                        messageDialog.setConfirmText(getString(R.string.watch_ads));
                        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(DetailMapsActivityNew.this, RewardActivityNew.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        messageDialog.show();
                    }
                } else {
                    downloadTask.execute(downloadUrl);
                }
            }
        });

        // These values are set after the listeners are attached, but the handlers only read them
        // on a click, after onCreate has finished.
        downloadUrl = AdConfig.mapUrl;
        Objects.toString(Environment.getExternalStorageDirectory());
        // The zip goes to a fixed name, <external storage>/DownloadedZip, so each install
        // overwrites the previous one.
        zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
        // For an appName of "X", the target is <external
        // storage>/games/com.mojang/minecraftWorlds/X/, and entries are unpacked beneath it.
        worldsPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + AdConfig.appName + "/";
        installTask = new InstallMapTask();
        downloadTask = new DownloadMapTask();

        Button install = findViewById(R.id.tb_install);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 200) {
                        // On API level R and later, the install task is never started. The user
                        // gets only the failed_install dialog, and no coins are charged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            SweetAlertDialog messageDialog = new SweetAlertDialog(DetailMapsActivityNew.this);
                            messageDialog.setTitleText(getString(R.string.failed_install));
                            messageDialog.setContentText(getString(R.string.failed_install_description));
                            messageDialog.setConfirmText(getString(R.string.close));
                            messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            messageDialog.show();
                        } else {
                            // installTask, like downloadTask, is replaced by a new one when its
                            // run ends.
                            installTask.execute(downloadUrl);
                        }
                    } else {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailMapsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.no_coins));
                        messageDialog.setContentText(getString(R.string.no_coins_description));
                        messageDialog.setConfirmText(getString(R.string.watch_ads));
                        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(DetailMapsActivityNew.this, RewardActivityNew.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        messageDialog.show();
                    }
                } else {
                    // Same API check as in coin mode, without the balance test.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(DetailMapsActivityNew.this);
                        messageDialog.setTitleText(getString(R.string.failed_install));
                        messageDialog.setContentText(getString(R.string.failed_install_description));
                        messageDialog.setConfirmText(getString(R.string.close));
                        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        messageDialog.show();
                    } else {
                        installTask.execute(downloadUrl);
                    }
                }
            }
        });
        ((TextView)findViewById(R.id.txt_judul)).setText(AdConfig.appName);
        webView = findViewById(R.id.webview);
        // Pinch zoom is allowed, but the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(AdConfig.webUrl);
    }

    /**
     * Has the public void (View) signature that an XML onClick attribute needs. It closes the
     * screen.
     */
    public void keluar(View view) {
        finish();
    }

    /**
     * Static so that code outside the activity can show it. The Close button gets
     * InstallCloseListener and the openapp button gets OpenAppListener, each bound to the given
     * activity.
     */
    public static void showInstallSuccess(DetailMapsActivityNew activity) {
        SweetAlertDialog messageDialog = new SweetAlertDialog(activity);
        messageDialog.setTitleText(activity.getString(R.string.install_succes));
        messageDialog.setContentText(activity.getString(R.string.install_succes_description));
        messageDialog.setConfirmText(activity.getString(R.string.close));
        messageDialog.setCancelText(activity.getString(R.string.openapp));
        messageDialog.setConfirmClickListener(new InstallCloseListener(activity));
        messageDialog.setCancelClickListener(new OpenAppListener(activity));
        messageDialog.show();
    }

    /**
     * Streams the URL to downloadDir/<appName>.zip, reporting whole percentages as strings. It
     * records its outcome in result rather than in the return value.
     */
    public final class DownloadMapTask extends AsyncTask<String, String, String> {
        public final DetailMapsActivityNew activity = DetailMapsActivityNew.this;
        /**
         * Set to "true" or "false" by doInBackground, which returns null, so onPostExecute reads
         * the outcome from this field.
         */
        public String result = "";

        /**
         * Runs on the UI thread before the background work. The dialog cannot be cancelled, so
         * Back cannot close it mid-download.
         */
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailMapsActivityNew.this);
            progressDialog.setMessage(getString(R.string.loading_download));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(strings[0]);
                // This connection is used only to read the length. The bytes come from
                // url.openStream(), which opens its own connection.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();
                // download the file
                input = new BufferedInputStream(url.openStream());
                // FileOutputStream truncates any earlier file of the same name, so a repeat
                // download replaces it.
                output = new FileOutputStream(downloadDir + "/" + AdConfig.appName + ".zip");
                byte data[] = new byte[1024];
                // A long keeps total * 100 from overflowing an int on large files.
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // For example, after 512 of 2048 bytes the published value is 512 * 100 / 2048
                    // = 25.
                    total += count;
                    // publishing the progress.... (none when the server sends no length: -1)
                    if (lenghtOfFile > 0) publishProgress("" + (int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // flushing output
                output.close();
                // closing streams
                input.close();
                this.result = "true";
            } catch (Exception e) {
                // Any failure lands here, whether a bad URL, a connection error or a write error,
                // and it leaves a partial file in place.
                this.result = "false";
            } finally {
                // an error skips the close calls above
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread and turns the percentage string back into an int for the
         * horizontal bar.
         */
        public void onProgressUpdate(String... strings) {
            int anInt;
            Log.d("ANDRO_ASYNC", strings[0]);
            anInt = Integer.parseInt(strings[0]);
            progressDialog.setProgress(anInt);

        }

        public void onPostExecute(String s) {
            progressDialog.dismiss();
            // The task is replaced before the result is checked, so the button works again after a
            // failure too. On "false" the bar simply closes and nothing else is shown.
            downloadTask = new DownloadMapTask();
            if (this.result.equalsIgnoreCase("true")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(DetailMapsActivityNew.this);
                messageDialog.setTitleText(getString(R.string.download_succes));
                messageDialog.setContentText(getString(R.string.download_succes_description) +  getString(R.string.app_name) );
                messageDialog.setConfirmText(getString(R.string.close));
                // FinishListener receives this task, not the activity.
                messageDialog.setConfirmClickListener(new FinishListener(this));
                messageDialog.show();
                // In coin mode, charges 200 coins only after a successful download. The new
                // balance is persisted under key "id" in the "Settings" preferences.
                if (AdConfig.coinMode.equals("1")) {
                    AdConfig.coins -= 200;
                    SharedPreferences pref = getSharedPreferences("Settings", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("id", AdConfig.coins);
                    editor.apply();
                }
            }
        }

    }

    /**
     * Uses the same streaming loop as DownloadMapTask but writes to zipPath. On success it calls
     * startUnzip and then shows the success dialog.
     */
    public final class InstallMapTask extends AsyncTask<String, String, String> {
        public String result = "";

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailMapsActivityNew.this);
            progressDialog.setMessage(getString(R.string.loading_download));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(strings[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                // Unlike downloadDir, no code here creates the parent of zipPath. It sits directly
                // in external storage.
                output = new FileOutputStream(zipPath);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Same percentage as the download task. For example, 1536 of 2048 bytes gives
                    // 75. An unknown length (-1) publishes none.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                this.result = "true";
            } catch (Exception e) {
                this.result = "false";
            } finally {
                // an error skips the close calls above
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        public void onProgressUpdate(String... strings) {
            int anInt;
            Log.d("ANDRO_ASYNC", strings[0]);
            anInt = Integer.parseInt(strings[0]);
            // always update
            progressDialog.setProgress(anInt);
        }

        @Override
        public void onPostExecute(String s) {
            // The download bar is dismissed first, because startUnzip then stores a new spinner in
            // the same progressDialog field.
            progressDialog.dismiss();
            installTask = new InstallMapTask();
            if (result.equalsIgnoreCase("true")) {
                try {
                    // In coin mode, coins are deducted only on this branch, after the download
                    // succeeded and startUnzip did not throw. If startUnzip throws IOException, the
                    // balance is left unchanged.
                    startUnzip();
                    // Runs as soon as startUnzip returns, which happens while UnzipMapTask is
                    // still working in the background.
                    showInstallSuccess(DetailMapsActivityNew.this);
                    if (AdConfig.coinMode.equals("1")) {
                        AdConfig.coins -= 200;
                        SharedPreferences pref = getSharedPreferences("Settings", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("id", AdConfig.coins);
                        editor.apply();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts UnzipMapTask on zipPath and worldsPath
     * and returns at once. UnzipMapTask.onPostExecute dismisses the spinner.
     */
    public void startUnzip() throws IOException {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new UnzipMapTask().execute(zipPath, worldsPath);
    }

    /**
     * Unpacks the archive in the background. Each entry goes through extractEntry, then
     * ZipExtractor runs on the same two paths, and any exception along the way gives false.
     */
    public final class UnzipMapTask extends AsyncTask<String, String, Boolean> {
        @Override
        public Boolean doInBackground(String... strings) {
            String zipFile = strings[0];
            String location = strings[1];
            File arhive = new File(zipFile);
            // try-with-resources closes the ZipFile whether the loop finishes or throws.
            try (ZipFile zipfile = new ZipFile(arhive)) {
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    // If any entry throws, for example one that resolves outside the target
                    // folder, the remaining entries are skipped and the task returns false.
                    extractEntry(zipfile, entry, location);
                }
                // ZipExtractor is built from the zipPath and worldsPath fields rather than from
                // the task parameters. In startUnzip these are the same values.
                ZipExtractor fixer = new ZipExtractor(zipPath, worldsPath, 0);
                fixer.extract();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressDialog.dismiss();
        }

        /**
         * Directory entries become folders. File entries first get their parent folders, because a
         * FileOutputStream cannot open a file in a folder that does not exist.
         */
        public void extractEntry(ZipFile zipfile, ZipEntry entry, String location) throws IOException {
            if (entry.isDirectory()) {
                ensureDirectory(resolveEntry(location, entry.getName()));
            } else {
                File destination = resolveEntry(location, entry.getName());
                if (!destination.getParentFile().exists()) {
                    ensureDirectory(destination.getParentFile());
                }
                BufferedInputStream is = new BufferedInputStream(zipfile.getInputStream(entry));
                BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(destination));
                fout.flush();
                fout.close();
                is.close();
            }
        }

        private File resolveEntry(String location, String name) throws IOException {
            // Both paths are made canonical so that ".." segments and symbolic links are resolved
            // before they are compared.
            File base = new File(location).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            String basePath = base.getPath();
            String targetPath = target.getPath();
            // With base /w/X, the name "a/b.dat" resolves to /w/X/a/b.dat and passes. The name
            // "../Y/c" resolves to /w/Y/c and throws. A name that resolves to the base itself,
            // such as ".", is allowed.
            if (!targetPath.equals(basePath)
                    && !targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                throw new IOException("Entry outside target dir: " + name);
            }
            return target;
        }

        /**
         * A failed mkdirs throws RuntimeException, which the catch (Exception) in doInBackground
         * turns into false.
         */
        public void ensureDirectory(File f) {
            if (!f.exists()) {
                if (!f.mkdirs()) {
                    throw new RuntimeException("Can not create dir " + f);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECT_POSITION, position);
    }
}

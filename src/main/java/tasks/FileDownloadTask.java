/*
 * Subclasses supply the folder, file name, progress dialog and price, and the caller runs the task
 * on a worker thread. run copies the stream in 1 KiB chunks and then posts either the failure
 * toast or onDownloaded to the UI thread, so no UI code runs on the worker. The coin charge
 * happens only in onDownloaded, after the file has been written in full.
 */
package tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennoro.aethermodmcpe.R;

import config.AdConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Base of the detail screens' download jobs, run on a thread of their own: fetches url into a
 * folder under the screen's file name. Back on the UI thread it dismisses the progress dialog,
 * then shows the success message and, in coin mode, charges price coins (saved under
 * "Settings"/"id"), or on failure shows the error in a toast and charges nothing.
 */
public abstract class FileDownloadTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final File target;
    public final ProgressDialog progressDialog;
    public final int price;

    protected FileDownloadTask(Activity activity, String url, File folder, String fileName,
                               ProgressDialog progressDialog, int price) {
        this.activity = activity;
        this.url = url;
        // The target path is fixed when the task is built. The folder must already exist, because
        // FileOutputStream does not create parent directories.
        this.target = new File(folder, fileName);
        this.progressDialog = progressDialog;
        this.price = price;
    }

    @Override
    public void run() {
        // Both streams are closed on leaving the try, before either UI callback is posted.
        try (InputStream input = new URL(url).openStream();
             OutputStream output = new FileOutputStream(target)) {
            byte[] data = new byte[1024];
            int count;
            // read returns -1 at end of stream, and a chunk can be shorter than 1024 bytes, so
            // only count bytes are written. For example, a 2500-byte file takes writes of 1024,
            // 1024 and 452 bytes.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (IOException e) {
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            });
            // Returning here keeps onDownloaded, and with it the coin charge, off the failure
            // path.
            return;
        }
        activity.runOnUiThread(this::onDownloaded);
    }

    private void onDownloaded() {
        progressDialog.dismiss();
        SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(activity.getString(R.string.download_succes));
        dialog.setContentText(activity.getString(R.string.download_succes_description) + activity.getString(R.string.app_name));
        dialog.setConfirmText(activity.getString(R.string.close));
        dialog.setConfirmClickListener(SweetAlertDialog::dismiss);
        dialog.show();
        // Coins are taken after the success dialog is shown, and only when coinMode is exactly
        // "1". With 25 coins and a price of 10, the saved balance becomes 15.
        if (AdConfig.coinMode.equals("1")) {
            AdConfig.coins -= price;
            // apply writes asynchronously, while AdConfig.coins already holds the new value in
            // memory.
            SharedPreferences.Editor editor = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit();
            editor.putInt("id", AdConfig.coins);
            editor.apply();
        }
    }
}

/*
 * Hands FileDownloadTask the caller's URL and file name, with the screen's appDir as target and a
 * fixed last argument of 100.
 */
package tasks;

import android.app.ProgressDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailSkinActivityNew;

/**
 * Skin download: fetches the skin into the screen's app folder; costs 100 coins.
 */
public class SkinDownloadTask extends FileDownloadTask {
    public SkinDownloadTask(DetailSkinActivityNew activity, String url, String fileName, ProgressDialog progressDialog) {
        super(activity, url, activity.appDir, fileName, progressDialog, 100);
    }
}

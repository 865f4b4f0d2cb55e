/*
 * Makes the same download as the other tasks, with each screen's appFolder as target and 150 as
 * the last argument.
 */
package tasks;

import android.app.ProgressDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;
import com.rennoro.aethermodmcpe.ui.old.DetailBehaviorActivity;

/**
 * Add-on download: fetches the add-on's zip into the screen's app folder; costs 150 coins.
 */
public class ZipDownloadTask extends FileDownloadTask {
    public ZipDownloadTask(DetailAddonsActivityNew activity, String url, String fileName, ProgressDialog progressDialog) {
        super(activity, url, activity.appFolder, fileName, progressDialog, 150);
    }

    /**
     * Both screen types name the field appFolder, yet each needs its own overload because the
     * field is resolved against the declared parameter type.
     */
    public ZipDownloadTask(DetailBehaviorActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        super(activity, url, activity.appFolder, fileName, progressDialog, 150);
    }
}

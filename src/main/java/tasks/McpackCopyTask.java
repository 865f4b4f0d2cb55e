/*
 * Passes FileDownloadTask the caller's URL, file name and progress dialog, a folder read from the
 * starting screen, and a fixed last argument of 0. The two constructors differ only in the screen
 * type and the name of its folder field.
 */
package tasks;

import android.app.ProgressDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;
import com.rennoro.aethermodmcpe.ui.old.DetailBehaviorActivity;

/**
 * Add-on install, second pack: fetches it into the game's resource_packs folder. The install is
 * charged once, by McpackDownloadTask, so this costs nothing.
 */
public class McpackCopyTask extends FileDownloadTask {
    public McpackCopyTask(DetailAddonsActivityNew activity, String url, String fileName, ProgressDialog progressDialog) {
        // The folder is read from the activity before the superclass constructor runs, so a null
        // activity throws NullPointerException here.
        super(activity, url, activity.resourcePacksFolder, fileName, progressDialog, 0);
    }

    public McpackCopyTask(DetailBehaviorActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        super(activity, url, activity.resourcePacksDir, fileName, progressDialog, 0);
    }
}

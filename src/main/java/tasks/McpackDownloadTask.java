/*
 * Mirrors McpackCopyTask with a last argument of 150. DetailAddonsActivityNew supplies
 * behaviorPacksFolder as the target and DetailBehaviorActivity supplies behaviorPacksDir.
 */
package tasks;

import android.app.ProgressDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;
import com.rennoro.aethermodmcpe.ui.old.DetailBehaviorActivity;

/**
 * Add-on install, first pack: fetches the mcpack into the game's behavior_packs folder; the install
 * costs 150 coins, charged here.
 */
public class McpackDownloadTask extends FileDownloadTask {
    public McpackDownloadTask(DetailAddonsActivityNew activity, String url, String fileName, ProgressDialog progressDialog) {
        // Both overloads pass the same 150, so the two screen types behave the same apart from the
        // folder.
        super(activity, url, activity.behaviorPacksFolder, fileName, progressDialog, 150);
    }

    public McpackDownloadTask(DetailBehaviorActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        super(activity, url, activity.behaviorPacksDir, fileName, progressDialog, 150);
    }
}

/*
 * Works like SkinDownloadTask but targets minecraftDir and takes no file name from the caller.
 */
package tasks;

import android.app.ProgressDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailSkinActivityNew;

import config.AdConfig;

/**
 * Skin install: places the skin in the game folder as AdConfig.skinName + ".png"; costs 100 coins.
 */
public class SkinInstallTask extends FileDownloadTask {
    public SkinInstallTask(DetailSkinActivityNew activity, String url, ProgressDialog progressDialog) {
        // The name is read from AdConfig.skinName when the task is built, so a skinName of
        // "custom" yields "/custom.png". Later changes to skinName don't reach this task.
        super(activity, url, activity.minecraftDir, "/" + AdConfig.skinName + ".png", progressDialog, 100);
    }
}

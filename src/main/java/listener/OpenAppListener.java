/*
 * Dismisses the dialog first and only then asks the map screen's package manager for the game's
 * launch intent by package name.
 */
package listener;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailMapsActivityNew;

/**
 * "Open app" button of the map screen's "install success" dialog: closes the dialog and starts
 * the game when it is installed.
 */
public final class OpenAppListener implements SweetAlertDialog.OnSweetClickListener {
    /**
     * The package name that the launch-intent lookup uses.
     */
    public static final String GAME_PACKAGE = "com.mojang.minecraftpe";

    public final DetailMapsActivityNew activity;

    public OpenAppListener(DetailMapsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(GAME_PACKAGE);
        // A null intent means the game is not installed or has no launcher entry. In that case the
        // click only closes the dialog and shows no message.
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}

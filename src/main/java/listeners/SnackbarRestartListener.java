/*
 * Calls completeUpdate on the activity's appUpdateManager, which installs an already downloaded
 * flexible update and restarts the app. It is meant to be used only after that download has
 * finished.
 */
package listeners;

import android.view.View;

import com.rennoro.aethermodmcpe.ui.old.MainActivityOld;

/**
 * RESTART on the update snackbar: completes the downloaded update.
 */
public class SnackbarRestartListener implements View.OnClickListener {
    private final MainActivityOld activity;

    public SnackbarRestartListener(MainActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}

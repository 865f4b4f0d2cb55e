/*
 * Starts a new SplashActivity and then finishes the current screen. The splash therefore runs from
 * the start, and the old screen does not stay on the back stack.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.rennoro.aethermodmcpe.ui.SplashActivity;

/**
 * "Reload" of the splash's no-connection dialog: starts the splash again.
 */
public class ReloadClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ReloadClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}

/*
 * recreate destroys the activity and rebuilds it with the same intent. Its creation and loading
 * steps run again without a new activity being started.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Reload" of the main screen's no-connection dialog: restarts the screen.
 */
public class ReloadListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ReloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}

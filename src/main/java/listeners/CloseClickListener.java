/*
 * Finishes the activity given at construction no matter which button was pressed, because the
 * which argument is never read.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Close" of the splash's no-connection dialog: closes the app's splash screen.
 */
public class CloseClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

/*
 * Finishes the activity given at construction without dismissing the dialog first. The which
 * argument is ignored, so any button using this listener closes the screen.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: closes the screen.
 */
public class ExitYesListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitYesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

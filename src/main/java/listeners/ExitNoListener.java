/*
 * Only dismisses the dialog, so the screen behind it keeps running unchanged.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Closes the exit dialog and nothing else.
 */
public class ExitNoListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Only dismisses the dialog. The screen stays as it is and no reload is attempted.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Closes the no-connection dialog and nothing else.
 */
public class NoInternetCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.rennoro.aethermodmcpe.ui.newui;

import dialogs.MessageDialog;

/**
 * Closes the failed-install dialog and does nothing else.
 */
public final class FailedInstallCloseListener implements MessageDialog.MessageDialogListener {
  @Override
  public void onClick(MessageDialog dialog) {
    dialog.dismiss();
  }
}

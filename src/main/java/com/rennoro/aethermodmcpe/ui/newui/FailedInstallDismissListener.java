/*
 * Confirm handler for the failed-install dialog; it only dismisses that dialog.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class FailedInstallDismissListener implements SweetAlertDialog.OnSweetClickListener {
  @Override
  public void onClick(SweetAlertDialog dialog) {
    dialog.dismiss();
  }
}
